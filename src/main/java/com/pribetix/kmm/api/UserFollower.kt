package com.pribetix.kmm.api

import kotlinx.serialization.Serializable

/** One follower of a user; nothing of it is read yet. */
@Serializable
class UserFollower
