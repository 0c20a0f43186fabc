/*
 * Declares Retrofit GET endpoints, each returning an RxJava Single that emits one parsed response
 * or an error. Three take no input. The recommendation call sends a user id and visit identifiers
 * as query parameters, and Retrofit leaves these out of the URL when they are null.
 */
package com.pribetix.android.v2.main.home.internal;

import com.pribetix.android.api.model.RecommendedForYouResponse;
import com.pribetix.android.api.model.VideoListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface HomeApi {
  @GET("/api/home/featured") Single<VideoListResponse> featured();

  @GET("/api/home/watch_now") Single<VideoListResponse> watchNow();

  @GET("/api/home/popular_categories") Single<VideoListResponse> popularCategories();

  @GET("/api/lateral/recommended_for_you")
  Single<RecommendedForYouResponse> getRecommendedForYou(@Query("user_id") Integer userId,
      @Query("ahoy_visit") String ahoyVisit, @Query("ahoy_visitor") String ahoyVisitor);
}
