package com.pribetix.android.api;

import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.api.model.VideoResponse;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/** One video: to watch, with its uploader, channel and clips; its owner changes its title, description and tags. */
public interface VideoApi {
    @GET("/api/videos/{id}")
    Observable<VideoListResponse> getWatchVideoById(@Path("id") int id);

    @GET("/api/videos/{videoId}")
    Observable<VideoResponse> video(@Path("videoId") int videoId);

    /** The body is the JSON of VidioServiceHelper.createRequestBody; only the video's owner may. */
    @Headers("Require-Authentication: true")
    @PUT("/api/videos/{videoId}")
    Observable<VideoResponse> updateVideoInfo(@Path("videoId") int videoId, @Body RequestBody body);
}
