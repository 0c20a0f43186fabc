package com.pribetix.android.api

import com.pribetix.android.api.model.NotificationListResponse
import com.pribetix.android.api.model.VideoListResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * The v2 API's notifications of the signed-in user, with the users and videos they name; and a
 * channel (a video's collection) with its videos, page by page.
 */
interface VidioService {
    @Headers("Require-Authentication: true")
    @GET("/api/notifications")
    fun getNotifications(): Observable<NotificationListResponse>

    @Headers("Require-Authentication: true")
    @GET("/api/notifications/following")
    fun getFollowingNotifications(): Observable<NotificationListResponse>

    @GET("/api/channels/{id}")
    fun channel(@Path("id") channelId: Int): Observable<VideoListResponse>

    @GET("/api/channels/{id}/videos")
    fun channelVideos(@Path("id") channelId: Int, @Query("page") page: Int): Observable<VideoListResponse>
}
