/*
 * Holds the decoded live-stream information: an id, its schedule list, an optional concurrent-user
 * count, title, description, cover image and uploader, each mapped from the snake_case JSON key in
 * its @Json annotation.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveInformationDataResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "schedules")
        val schedules: List<Schedule>,
        @Json(name = "total_concurrent_user")
        val totalConcurrentUser: Int?,
        @Json(name = "title")
        val liveStreamTitle: String,
        @Json(name = "description")
        val liveStreamDescription: String,
        @Json(name = "image")
        val image: CoverImageResponse,
        @Json(name = "uploader")
        val uploader: LiveUploaderResponse) {

    /**
     * One schedule entry; start_time decodes to a Date, so the Moshi instance needs a Date
     * adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Schedule(
            @Json(name = "id")
            val id: String,
            @Json(name = "title")
            val title: String,
            @Json(name = "start_time")
            val startTime: Date
    )
}
