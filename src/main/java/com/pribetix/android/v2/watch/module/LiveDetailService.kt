package com.pribetix.android.v2.watch.module

import com.pribetix.android.api.model.LiveStreamingListResponse
import com.pribetix.android.v2.main.live.LiveStreamingItem
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import rx.Observable

/** Loads one live stream, with its streamer, as the item the live screens show. */
class LiveDetailService(private val api: Api) {

    interface Api {
        /**
         * Answers the live stream in "livestreamings" and its streamer in "users"; a premium live
         * stream's stream only for a signed-in user who holds it.
         */
        @Headers("Require-Authentication: true")
        @GET("/api/livestreamings/{id}")
        fun detail(@Path("id") id: Long): Observable<LiveStreamingListResponse>
    }

    fun getDetail(id: Long): Observable<LiveStreamingItem> = api.detail(id).map { detail ->
        val live = detail.liveStreamings.first()
        val streamer = detail.users.first { it.id == live.userId }
        LiveStreamingItem(live.id.toLong(), streamer.avatar, streamer.username, streamer.name, live.image, live.title,
            live.streamUrl, live.userId.toLong(), live.description, live.commentCount, live.startTime,
            streamer.isVerified, live.endTime, live.streamType)
    }

    /** Whether the live stream is premium (sold in packages or a ticket). */
    fun isPremium(id: Long): Observable<Boolean> = api.detail(id).map { it.liveStreamings.first().isPremium }
}
