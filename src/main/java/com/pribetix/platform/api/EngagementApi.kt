/*
 * Retrofit endpoints that fetch an engagement schedule, either from a caller-supplied full URL as
 * a suspend call or by watch video id or live stream id as RxJava Singles.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.EngagementScheduleResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface EngagementApi {
  @GET
  suspend fun getSchedule(@Url url: String): EngagementScheduleResponse

  @GET("/api/engagements/watch/{video_id}.json")
  fun getScheduleForWatch(@Path("video_id") videoId: Long): Single<EngagementScheduleResponse>

  @GET("/api/engagements/live/{stream_id}.json")
  fun getScheduleForLiveStream(@Path("stream_id") streamId: Long): Single<EngagementScheduleResponse>
}
