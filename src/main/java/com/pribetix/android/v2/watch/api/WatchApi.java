/*
 * Three authenticated calls on one path, /api/videos/{id}/likes, read, add or remove the user's
 * like through the HTTP method alone; each answers a VideoStatus, so the liked flag and count can
 * be taken as the new state from any of them.
 */
package com.pribetix.android.v2.watch.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/** The signed-in user's likes of a video. */
public interface WatchApi {
    @Headers("Require-Authentication: true")
    @GET("/api/videos/{id}/likes")
    Observable<VideoStatus> videoStatus(@Path("id") int videoId);

    @Headers("Require-Authentication: true")
    @POST("/api/videos/{id}/likes")
    Observable<VideoStatus> like(@Path("id") int videoId);

    @Headers("Require-Authentication: true")
    @DELETE("/api/videos/{id}/likes")
    Observable<VideoStatus> unlike(@Path("id") int videoId);

    /** Whether the user likes the video, and how many do. */
    final class VideoStatus {
        public boolean liked;
        /**
         * The server's JSON key is total_likes, and Gson fills this field from it.
         */
        @SerializedName("total_likes") public int totalLikes;
    }
}
