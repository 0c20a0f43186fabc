package com.pribetix.android.api;

import com.pribetix.android.api.model.VideoListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/** A video to watch, with its uploader, channel and clips. */
public interface VideoApi {
  @GET("/api/videos/{id}")
  Observable<VideoListResponse> getWatchVideoById(@Path("id") int id);
}
