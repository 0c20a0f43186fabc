/*
 * Retrofit endpoints for the user's feed and recommended users; each sends a
 * Require-Authentication header and asks for five items.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.FeedResponse
import com.pribetix.platform.gateway.responses.UserListResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface FollowingApi {
  @GET("/api/feeds?count=5")
  @Headers("Require-Authentication: true")
  suspend fun getFeeds(): FeedResponse

  @GET("/api/users/recommended?count=5")
  @Headers("Require-Authentication: true")
  suspend fun getRecommendedUser(): UserListResponse

  /**
   * Pages the feed older than publish_date_before; Retrofit leaves out a null query value.
   */
  @GET("/api/feeds?count=5")
  @Headers("Require-Authentication: true")
  suspend fun getMoreFeeds(
    @Query("publish_date_before")
    before: String?
  ): FeedResponse
}
