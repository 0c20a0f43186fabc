/*
 * Models one cue point read from JSON: an ads type, a time in seconds and an optional list of
 * display targeting entries.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuePointResponse(
    @Json(name = "type")
    val adsType: String,
    @Json(name = "cue_point")
    val cuePointInSeconds: Long,
    @Json(name = "display_targeting")
    val displayTargeting: List<DisplayTargetingResponse>? = null
)
