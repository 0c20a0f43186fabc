/*
 * The attribute block of one recommended video holds a title, a portrait image URL and a premier
 * flag, all required in JSON.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoRecommendationContentProfileAttributeResponse(
    @Json(name = "title") val title: String,
    @Json(name = "image_portrait_url") val imagePortraitUrl: String,
    @Json(name = "is_premier") val isPremier: Boolean
)
