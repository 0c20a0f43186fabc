package com.pribetix.android.api

import com.pribetix.android.api.model.NotificationListResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import rx.Observable

/** The v2 API's notifications of the signed-in user, with the users and videos they name. */
interface VidioService {
    @Headers("Require-Authentication: true")
    @GET("/api/notifications")
    fun getNotifications(): Observable<NotificationListResponse>

    @Headers("Require-Authentication: true")
    @GET("/api/notifications/following")
    fun getFollowingNotifications(): Observable<NotificationListResponse>
}
