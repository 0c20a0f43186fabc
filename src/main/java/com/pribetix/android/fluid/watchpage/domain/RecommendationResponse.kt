/*
 * Holds recommended videos and their metadata, from required JSON keys "data" and "meta".
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationResponse(
    @Json(name = "data")
    val data: List<VideoRecommendationResponse>,
    @Json(name = "meta")
    val meta: MetaRecommendationResponse,
)
