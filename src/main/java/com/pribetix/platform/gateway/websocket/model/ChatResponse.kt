/*
 * Maps one chat message's JSON onto a data class with nested links and user objects.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * created_at_utc_time and metadata fall back to their defaults when absent, and type may be null.
 */
@JsonClass(generateAdapter = true)
data class ChatResponse(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "created_at_utc_time") val createdAtUtcTime: String = "",
    @Json(name = "deleteable") val deleteAble: Boolean,
    @Json(name = "links") val links: BetterLinks,
    @Json(name = "user") val user: ChatUser,
    @Json(name = "type") val type: String?,
    @Json(name = "metadata") val metadata: Map<String, String>? = mapOf(),
)
