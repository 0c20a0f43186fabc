/*
 * Holds UserResponse entries, empty by default, as a public field for Java.
 */
package com.pribetix.android.api.model

data class UserProfileResponse(
    @JvmField val users: List<UserResponse> = emptyList()
)
