/*
 * Holds one match for the schedule widget: its start time and both teams, with Moshi JSON keys
 * written in snake_case.
 */
package com.pribetix.android.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SportEvent(
    @field:Json(name = "start_time") val startTime: Date,
    @field:Json(name = "home_team") val homeTeam: SportTeam,
    @field:Json(name = "away_team") val awayTeam: SportTeam
)
