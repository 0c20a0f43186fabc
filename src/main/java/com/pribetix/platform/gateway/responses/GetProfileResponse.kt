/*
 * Moshi's generated adapters turn a profile JSON payload into this wrapper and its nested profile
 * record, mapping each snake_case key onto a Kotlin property.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetProfileResponse(
    val profile: ProfileResponse,
) {

    /**
     * Only id is required; every other field is nullable, so absent or null keys become null
     * instead of failing, and "phone_with_cc" fills phoneWithCC.
     */
    @JsonClass(generateAdapter = true)
    data class ProfileResponse(
        @Json(name = "id") val id: Int,
        @Json(name = "full_name") val fullName: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "username") val username: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "birthdate") val birthDate: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "gender") val gender: String?,
        @Json(name = "follower_count") val followerCount: Int?,
        @Json(name = "following_count") val followingCount: Int?,
        @Json(name = "verified_ugc") val verifiedUgc: Boolean?,
        @Json(name = "email_verification") val emailVerification: Boolean?,
        @Json(name = "phone_verification") val phoneVerification: Boolean?,
        @Json(name = "woi_avatar_url") val woiAvatarUrl: String?,
        @Json(name = "cover_url") val coverUrl: String?,
        @Json(name = "default_avatar") val defaultAvatar: Boolean?,
        @Json(name = "default_cover") val defaultCover: Boolean?,
        @Json(name = "is_password_set") val isPasswordSet: Boolean?,
        @Json(name = "phone_with_cc") val phoneWithCC: String?,
        @Json(name = "account_identifier") val accountIdentifier: String?,
    )
}
