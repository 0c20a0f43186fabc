package com.pribetix.chat.model

import com.squareup.moshi.Json

/**
 * A chat message as the chat REST API returns it (the chat module's copy of the platform
 * websocket ChatResponse, with this module's ChatUser).
 */
data class ChatResponse(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "created_at_utc_time") val createdAtUtcTime: String = "",
    @Json(name = "deleteable") val deleteAble: Boolean,
    @Json(name = "links") val links: BetterLinks,
    @Json(name = "user") val user: ChatUser,
    @Json(name = "type") val type: String,
    @Json(name = "metadata") val metadata: Map<String, String>? = mapOf(),
)
