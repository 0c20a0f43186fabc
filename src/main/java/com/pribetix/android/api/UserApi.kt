/*
 * Declares the Retrofit endpoints for following users and for reading profiles and their paged
 * videos, collections, followers and followings. The follow calls return RxJava 2 Single or
 * Observable, while the profile calls return RxJava 1 observables. Methods marked with the
 * Require-Authentication header send it with the request, and the paged list endpoints carry no
 * such header.
 */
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
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API related to user.
 */
interface UserApi {

    /**
     * Sends user_id as a form field in the POST body, hence FormUrlEncoded.
     */
    @Headers("Require-Authentication: true")
    @FormUrlEncoded
    @POST("/api/subscribes")
    fun follow(@Field("user_id") userId: Long): Single<FollowResponse>

    /**
     * Removes the same resource with user_id as a query parameter rather than a form field.
     */
    @Headers("Require-Authentication: true")
    @DELETE("/api/subscribes")
    fun unfollow(@Query("user_id") userId: Int): Single<FollowResponse>

    @GET("/api/profile/followings")
    @Headers("Require-Authentication: true")
    fun getFollowings(): Observable<FollowingListResponse>

    /** A user by id or by user name, as the v2 profile page reads and stores him (see [updateUser]). */
    @GET("/api/users/{user_id}")
    @Headers("Require-Authentication: true")
    fun getUser(@Path("user_id") userId: Int): rx.Observable<com.pribetix.android.api.model.UserListResponse>

    /**
     * The name fills the path segment, and Retrofit URL-encodes it.
     */
    @GET("/api/users/by_username/{name}")
    @Headers("Require-Authentication: true")
    fun getUserByName(@Path("name") name: String): rx.Observable<com.pribetix.android.api.model.UserListResponse>

    /** The pages of the v2 profile page's tabs. */
    @GET("/api/users/{user_id}/videos")
    fun getVideos(@Path("user_id") userId: Int, @Query("page") page: Int): rx.Observable<userprofile.UserProfileApi.VideoPage>

    @GET("/api/users/{user_id}/collections")
    fun getCollections(@Path("user_id") userId: Int, @Query("page") page: Int): rx.Observable<CollectionPage>

    @GET("/api/users/{user_id}/followers")
    fun getFollowers(@Path("user_id") userId: Int, @Query("page") page: Int): rx.Observable<userprofile.UserProfileApi.UserPage>

    @GET("/api/users/{user_id}/followings")
    fun getFollowing(@Path("user_id") userId: Int, @Query("page") page: Int): rx.Observable<userprofile.UserProfileApi.UserPage>

    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor and fields missing
     * from the JSON keep these defaults; has_more maps onto hasMore.
     */
    class CollectionPage(val collections: List<CollectionItem> = emptyList(), @com.google.gson.annotations.SerializedName("has_more") val hasMore: Boolean = false)
    class CollectionItem(val id: Long = 0, val title: String = "")
}
