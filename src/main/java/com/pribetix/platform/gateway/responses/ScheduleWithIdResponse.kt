/*
 * Holds the list of banner responses that is read from the JSON key "schedules".
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleWithIdResponse(
    @Json(name = "schedules") val bannerSchedule: List<BannerResponse>
)
