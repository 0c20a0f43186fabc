/*
 * Holds a title and its list of videos, both required; generateAdapter asks Moshi to generate the
 * adapter for it.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrailersAndExtrasListDataResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "videos")
    val videos: List<VideoResponse>
)
