package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.ScheduleResponse
import io.reactivex.b0_2
import retrofit2.http.GET

/**
 * Fetches every schedule in one request, which takes no parameters.
 */
interface LiveEngagementApi {
  @GET("/api/schedules.json")
  fun getSchedule(): b0_2<ScheduleResponse>
}
