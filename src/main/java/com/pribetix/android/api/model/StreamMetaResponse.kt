/*
 * Moshi model for one required boolean read from the "mux_reporting" JSON key.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamMetaResponse(
    @Json(name = "mux_reporting")
    val muxReporting: Boolean
)
