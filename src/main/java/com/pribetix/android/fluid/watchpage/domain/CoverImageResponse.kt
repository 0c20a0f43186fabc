/*
 * Moshi model for a cover image: its URL and a variation label, both required strings.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverImageResponse(
    @Json(name = "url")
    val url: String,
    @Json(name = "variation")
    val variation: String
)
