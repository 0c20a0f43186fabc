package com.pribetix.platform.gateway.websocket.response

import com.squareup.moshi.Json

/** A chat message pushed over the realtime (websocket) channel. */
data class RealtimeChatResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "content") val content: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "deleteable") val isDeletable: Boolean?,
    @Json(name = "user") val realtimeChatUser: RealtimeChatUser?,
    @Json(name = "type") val type: String,
    @Json(name = "metadata") val metadata: Map<String, String>?,
)

/** The sender of a realtime chat or pinned message. */
data class RealtimeChatUser(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "avatar_url_small") val smallAvatar: String?,
    @Json(name = "show_admin_badge") val adminBadgeEnabled: Boolean,
    @Json(name = "badges") val badges: List<String>?,
)

/** A message pinned in a live stream's chat. */
data class PinMessageResponse(
    @Json(name = "content") val content: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "user") val realtimeChatUser: RealtimeChatUser?,
    @Json(name = "type") val type: String?,
)
