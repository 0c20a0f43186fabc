package com.pribetix.android.api

import com.pribetix.android.api.model.NotificationListResponse
import com.pribetix.android.api.model.VideoListResponse
import com.pribetix.platform.identity.api.LoginApi
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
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

    /** Mails a password reset link to a registered e-mail (the v3 reset screen). */
    @POST("/api/password/reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Observable<ResponseBody>

    data class ResetPasswordRequest(val email: String)

    /** Signs in (registering on first use) with Google's ID token (the v3 sign-in services). */
    @FormUrlEncoded
    @POST("/api/login/google")
    fun postLoginWithGoogle(@Field("token") token: String?): Observable<LoginApi.LoginResponse>

    /** Signs in (registering on first use) with Facebook's access token, the user's id and account. */
    @FormUrlEncoded
    @POST("/api/login/facebook")
    fun postLoginWithFacebook(
        @Field("token") token: String?,
        @Field("facebook_id") facebookId: String?,
        @Field("account") account: String?
    ): Observable<LoginApi.LoginResponse>
}
