package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * profile is non-nullable, and the generated adapter throws when the key is missing or null, so a
 * parsed instance always carries a profile.
 */
@s_2(generateAdapter = true)
data class GetProfileResponse(
    val profile: ProfileResponse,
) {

    /**
     * Only id is non-nullable; every other field is declared nullable, so callers must handle a
     * null value for each of them.
     */
    @s_2(generateAdapter = true)
    data class ProfileResponse(
        @q_2(name = "id") val id: Int,
        @q_2(name = "full_name") val fullName: String?,
        @q_2(name = "name") val name: String?,
        @q_2(name = "username") val username: String?,
        @q_2(name = "description") val description: String?,
        @q_2(name = "email") val email: String?,
        @q_2(name = "birthdate") val birthDate: String?,
        @q_2(name = "phone") val phone: String?,
        @q_2(name = "gender") val gender: String?,
        @q_2(name = "follower_count") val followerCount: Int?,
        @q_2(name = "following_count") val followingCount: Int?,
        @q_2(name = "verified_ugc") val verifiedUgc: Boolean?,
        @q_2(name = "email_verification") val emailVerification: Boolean?,
        @q_2(name = "phone_verification") val phoneVerification: Boolean?,
        @q_2(name = "woi_avatar_url") val woiAvatarUrl: String?,
        @q_2(name = "cover_url") val coverUrl: String?,
        @q_2(name = "default_avatar") val defaultAvatar: Boolean?,
        @q_2(name = "default_cover") val defaultCover: Boolean?,
        @q_2(name = "is_password_set") val isPasswordSet: Boolean?,
        @q_2(name = "phone_with_cc") val phoneWithCC: String?,
        @q_2(name = "account_identifier") val accountIdentifier: String?,
    )
}
