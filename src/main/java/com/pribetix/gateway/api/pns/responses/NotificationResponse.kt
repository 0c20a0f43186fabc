/*
 * Holds one notification from the inbox JSON, with snake_case keys mapped to camelCase properties.
 * image_url and thumbnail_url are the only fields typed as nullable; every other field is
 * non-null.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "title") val title: String,
        @Json(name = "body") val body: String,
        @Json(name = "url") val url: String,
        @Json(name = "timestamp") val timestamp: Long,
        @Json(name = "category_id") val categoryId: String,
        @Json(name = "image_url") val imageUrl: String?,
        @Json(name = "thumbnail_url") val thumbnailUrl: String?,
        @Json(name = "type") val type: String,
        @Json(name = "seen") val seen: Boolean
)
