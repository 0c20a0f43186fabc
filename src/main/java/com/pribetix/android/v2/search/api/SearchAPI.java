/*
 * Declares the search and tag endpoints as a Retrofit interface, with each call returning an
 * RxJava Observable of the parsed response. The paged searches send the text as q and the page
 * number as page. Tag videos are loaded with a fixed count, and further tag videos are loaded with
 * a publish_date_before value.
 */
package com.pribetix.android.v2.search.api;

import com.pribetix.android.api.model.TagListResponse;
import com.pribetix.android.api.model.VideoListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchAPI {

    @GET("/api/search/videos") Observable<VideoListResponse> search(@Query("q") String query,
        @Query("page") int page);

    @GET("/api/search/tags") Observable<TagListResponse> searchTag(@Query("q") String query,
        @Query("page") int page);

    /**
     * count=10 is fixed in the path string, so every call asks for the same page size and there is
     * no page argument.
     */
    @GET("/api/tags/{tagId}?count=10") Observable<VideoListResponse> tagVideos(@Path("tagId") String tagId);

    /**
     * The after argument is sent as the publish_date_before query value, as the string the caller
     * passes.
     */
    @GET("/api/tags/{tag_id}") Observable<VideoListResponse> loadMoreTagVideo(@Path("tag_id") String tagId,
        @Query("publish_date_before") String after);

    /**
     * Unlike the other searches, user search parses into SearchResponse, which holds both videos
     * and users.
     */
    @GET("/api/search/users") Observable<SearchResponse> searchByUserName(
        @Query("q") String query,
        @Query("page") int page);

    @GET("/api/search/channels") Observable<VideoListResponse> searchChannel(
        @Query("q") String query,
        @Query("page") int page);
}
