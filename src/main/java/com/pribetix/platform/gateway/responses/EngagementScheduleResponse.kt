/*
 * Wraps the required list of banner schedules found under the "schedules" key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementScheduleResponse(
    @Json(name = "schedules") val bannerSchedule: List<BannerResponseV2>
)
