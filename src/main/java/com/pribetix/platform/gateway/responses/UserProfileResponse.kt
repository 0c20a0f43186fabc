/*
 * Converts a profile payload into a UserProfile built from the first user, with each live
 * streaming mapped against that same user.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.domain.entity.UserProfile

data class UserProfileResponse(
    val users: List<UserResponse> = listOf(),

    val livestreamings: List<LiveStreamingResponse> = listOf()
) {

    fun mapToUserProfile(): UserProfile {
        // first() throws NoSuchElementException when users is empty.
        val user = users.first().mapUser()
        return UserProfile(
            user = user,
            livestreamings = livestreamings.map {
                it.mapLiveStreaming(user)
            }
        )
    }

}
