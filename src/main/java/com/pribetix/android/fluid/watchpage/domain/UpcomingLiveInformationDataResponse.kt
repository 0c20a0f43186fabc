/*
 * Holds an upcoming live event, with its schedules, title, description, start and end times as
 * strings, and the uploader. The JSON keys title and description map to the longer property names.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpcomingLiveInformationDataResponse(
    @Json(name = "schedules")
    val schedules: List<Schedule>,
    @Json(name = "title")
    val upcomingLiveEventTitle: String,
    @Json(name = "description")
    val upcomingLiveEventDescription: String,
    @Json(name = "start_time")
    val startTime: String,
    @Json(name = "end_time")
    val endTime: String,
    @Json(name = "uploader")
    val uploader: LiveUploaderResponse
) {
    /**
     * Each schedule entry is an id and a title, both required strings.
     */
    @JsonClass(generateAdapter = true)
    data class Schedule(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String
    )
}
