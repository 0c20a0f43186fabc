/*
 * Holds a parsed settings object: an interval that defaults to 0 when its key is absent, and two
 * required lists of Long cue points.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigItemResponse(
    @Json(name = "squeezeframe_interval_after_instream") val squeezeFrameStartInterval: Int = 0,
    @Json(name = "squeeze_frame_cue_points") val squeezeFrameCuePoints: List<Long>,
    @Json(name = "ticker_tape_cue_points") val tickerTapeCuePoints: List<Long>
)
