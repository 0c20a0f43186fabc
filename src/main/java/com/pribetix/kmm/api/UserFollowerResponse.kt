/*
 * Serializable holder for the list of users in a follower response.
 */
package com.pribetix.kmm.api

import kotlinx.serialization.Serializable

@Serializable
data class UserFollowerResponse(
    val users: List<UserFollower>
)
