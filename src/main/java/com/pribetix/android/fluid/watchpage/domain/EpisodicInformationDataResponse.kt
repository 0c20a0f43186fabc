/*
 * Carries series and episode titles and descriptions plus a premier flag, all non-null, along with
 * four nullable extras: release date, release note, cover image and genre list.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodicInformationDataResponse(
  @Json(name = "series_title") val seriesTitle: String,
  @Json(name = "series_description") val seriesDescription: String,
  @Json(name = "episode_title") val episodeTitle: String,
  @Json(name = "episode_description") val episodeDescription: String,
  @Json(name = "premier_badge") val premierBadge: Boolean,
  @Json(name = "release_date") val releaseDate: String?,
  @Json(name = "release_note") val releaseNote: String?,
  @Json(name = "cover_image") val coverImage: CoverImageResponse?,
  @Json(name = "genre_list") val genreList: List<GenreResponse>?
)
