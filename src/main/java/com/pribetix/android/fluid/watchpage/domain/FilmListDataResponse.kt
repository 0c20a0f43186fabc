/*
 * Pairs a title with a non-null list of videos, read from the keys title and videos.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilmListDataResponse(
  @Json(name = "title") val title: String,
  @Json(name = "videos") val videos: List<VideoResponse>
)
