/*
 * Holds a chat user's profile; each @Json name maps a snake_case JSON key to a property, and Moshi
 * code generation produces ChatUserJsonAdapter for this class.
 */
package com.pribetix.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only verifiedUgc, defaultAvatar and bbmUser have defaults. An absent key gives false, while an
 * explicit JSON null gives null for the two nullable ones.
 */
@JsonClass(generateAdapter = true)
data class ChatUser(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "username") val userName: String,
    @Json(name = "avatar_url_small") val avatarUrlSmall: String,
    @Json(name = "avatar_url_big") val avatarBig: String,
    @Json(name = "verified_ugc") val verifiedUgc: Boolean? = false,
    @Json(name = "default_avatar") val defaultAvatar: Boolean? = false,
    @Json(name = "initial") val initial: String,
    @Json(name = "bbm_user") val bbmUser: Boolean = false,
    @Json(name = "links") val links: BetterLinks,
    @Json(name = "show_admin_badge") val adminBadgeEnabled: Boolean,
    @Json(name = "badges") val badges: List<String>
)
