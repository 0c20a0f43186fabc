/*
 * Holds the optional tag read from the JSON key tag, defaulting to null when absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
/**
 * Ads parameters de-serialized from JSON.
 */
data class AdsParamsMoshi(
    @Json(name = "tag")
    val tag: String? = null,
)
