/*
 * Holds a single required title read from the JSON key title.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationDataResponse(
    @Json(name = "title") val title: String
)
