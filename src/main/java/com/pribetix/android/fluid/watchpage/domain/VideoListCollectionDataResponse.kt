/*
 * Holds a titled collection of videos; both title and videos must be present in JSON.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoListCollectionDataResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "videos")
    val videos: List<VideoResponse>
)
