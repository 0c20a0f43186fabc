package com.pribetix.android.v3.live.internal;

import com.pribetix.android.api.model.ConcurrentResponse;
import com.pribetix.android.api.model.LiveStreamingListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.k;

public interface LiveStreamingApi {

  /**
   * List livestreamings
   *
   * @return Livestreamings
   */
  @GET("/api/livestreamings") k<LiveStreamingListResponse> getLiveStreamings();

  /**
   * All ids go in one "ids" query value, so the caller must combine several ids into a single
   * string.
   */
  @GET("/api/livestreamings/concurrents.json")
  k<ConcurrentResponse> getBroadcastViewer(@Query("ids") String ids);
}
