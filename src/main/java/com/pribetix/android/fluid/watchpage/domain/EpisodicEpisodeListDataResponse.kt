/*
 * Pairs a list of seasons with the id of the selected season; both are non-null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodicEpisodeListDataResponse(
  @Json(name = "seasons") val seasons: List<SeasonResponse>,
  @Json(name = "selected_season_id") val selectedSeasonId: Int
)
