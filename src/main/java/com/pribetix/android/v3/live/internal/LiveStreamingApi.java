/*
 * Retrofit endpoint declarations for live streams, each returning an RxJava Observable that emits
 * the parsed response.
 */
package com.pribetix.android.v3.live.internal;

import com.pribetix.android.api.model.ConcurrentResponse;
import com.pribetix.android.api.model.LiveStreamingListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveStreamingApi {

  /**
   * List livestreamings
   *
   * @return Livestreamings
   */
  @GET("/api/livestreamings") Observable<LiveStreamingListResponse> getLiveStreamings();

  /**
   * The ids go out as one query string, so the caller must combine several ids into that single
   * value.
   */
  @GET("/api/livestreamings/concurrents.json")
  Observable<ConcurrentResponse> getBroadcastViewer(@Query("ids") String ids);
}
