/*
 * Holds three optional replacement-cue settings read from JSON. Each one is null when its key is
 * absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvcReplacementSetting(
        @Json(name = "tvcr_cue_out_threshold")
        val tvcrCueOutThreshold: TvcrCueOutThresholdResponse? = null,
        @Json(name = "cue_distant_future_threshold_second")
        val futureThreshold: Long? = null,
        @Json(name = "cue_distant_past_threshold_second")
        val pastThreshold: Long? = null
)
