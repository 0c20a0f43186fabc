/*
 * The top-level recommendation payload holds a list of video entries plus links and meta objects,
 * read from the JSON keys data, links and meta.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationContentProfileResponse(
    @Json(name = "data") val data: List<VideoRecommendationContentProfileResponse>,
    @Json(name = "links") val links: RecommendationLinkResponse,
    @Json(name = "meta") val meta: MetaRecommendationResponse
)
