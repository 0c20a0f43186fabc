/*
 * Holds a cue-out threshold duration, which is required in its JSON form.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvcrCueOutThresholdResponse(
        @Json(name = "duration")
        val duration: Long
)
