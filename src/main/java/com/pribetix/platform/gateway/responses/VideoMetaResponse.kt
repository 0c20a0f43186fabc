/*
 * Holds a video's id, type and nullable score, mapped from snake_case JSON keys by Moshi.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json

data class VideoMetaResponse(
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "type") val type: String,
    @Json(name = "score") val score: Double?
)
