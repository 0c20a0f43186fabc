/*
 * Holds one playlist item decoded from snake_case JSON keys. The generated
 * ContentPlaylistResponseJsonAdapter does the actual reading and writing.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the last two properties may be absent from the JSON. When missing, downloadable becomes
 * false and is_drm becomes true.
 */
@JsonClass(generateAdapter = true)
data class ContentPlaylistResponse(
    @Json(name = "id")
    val id: Long,

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "duration")
    val duration: Long,

    @Json(name = "content_url")
    val contentUrl: String,

    @Json(name = "cover_url")
    val coverUrl: String,

    @Json(name = "free_to_watch")
    val freeToWatch: Boolean,

    @Json(name = "downloadable")
    val isDownloadable: Boolean? = false,

    @Json(name = "is_drm")
    val isDrm: Boolean? = true
)
