/*
 * Retrofit endpoint that loads the schedule list once as an RxJava Single.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.ScheduleResponse
import io.reactivex.Single
import retrofit2.http.GET

interface LiveEngagementApi {
  @GET("/api/schedules.json")
  fun getSchedule(): Single<ScheduleResponse>
}
