package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
data class NativeAdDataResponse(
    @Json(name = "slot") val slot: String,
    @Json(name = "url") val url: String
)
