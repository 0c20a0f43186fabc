package com.pribetix.android.api

import com.pribetix.platform.gateway.responses.FollowResponse
import com.pribetix.platform.gateway.responses.FollowingListResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API related to user.
 */
interface UserApi {

    /**
     * The header marks the call as needing authentication. follow sends user_id as a form field,
     * while unfollow sends it as a query parameter because the DELETE has no form body.
     */
    @Headers("Require-Authentication: true")
    @FormUrlEncoded
    @POST("/api/subscribes")
    fun follow(@Field("user_id") userId: Long): Single<FollowResponse>

    @Headers("Require-Authentication: true")
    @DELETE("/api/subscribes")
    fun unfollow(@Query("user_id") userId: Int): Single<FollowResponse>

    @GET("/api/profile/followings")
    @Headers("Require-Authentication: true")
    fun getFollowings(): Observable<FollowingListResponse>
}
