/*
 * A Retrofit endpoint listing the videos related to one video.
 */
package com.pribetix.android.v2.related;

import com.pribetix.android.api.model.VideoListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/** The videos related to a video. */
public interface RelatedApi {
    /**
     * The id fills the {id} path segment; the request runs only when the returned Observable is
     * subscribed.
     */
    @GET("/api/videos/{id}/related")
    Observable<VideoListResponse> relatedVideos(@Path("id") int videoId);
}
