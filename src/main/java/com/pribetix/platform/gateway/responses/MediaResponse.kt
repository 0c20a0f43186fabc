/*
 * Media record; the thumbnail fields and mediaAbleId use snake_case keys via @Json, the rest keep
 * their property names, and only thumbnailPattern may be null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaResponse(
    val id: Long,
    val duration: Long,
    val bitrate: String,
    @Json(name = "thumbnail_host")
    val thumbnailHost: String,
    @Json(name = "thumbnail_pattern")
    val thumbnailPattern: String?,
    @Json(name = "thumbnail_count")
    val thumbnailCount: Int,
    @Json(name = "mediaable_id")
    val mediaAbleId: Long
)
