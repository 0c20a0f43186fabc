/*
 * One recommended video entry holds id and type strings, an attributes object stored as
 * vodAttribute, and its own links, all required in JSON.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoRecommendationContentProfileResponse(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "attributes") val vodAttribute: VideoRecommendationContentProfileAttributeResponse,
    @Json(name = "links") val links: RecommendationLinkResponse
)
