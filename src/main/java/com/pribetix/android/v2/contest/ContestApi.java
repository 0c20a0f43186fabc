/*
 * Retrofit interface for a video's contest: a lookup by video id and a vote, both answering with a
 * ContestInfo as an Rx Observable.
 */
package com.pribetix.android.v2.contest;

import com.pribetix.android.v2.related.model.ContestInfo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/** The contest of a video, and a vote for it. */
public interface ContestApi {
    @GET("/api/videos/{videoId}/contest")
    Observable<ContestInfo> contestInfo(@Path("videoId") int videoId);

    /**
     * Only the vote carries this header, marking it as a call that needs the signed-in user's
     * authentication.
     */
    @Headers("Require-Authentication: true")
    @POST("/api/votes/by_vote")
    Observable<ContestInfo> vote(@Body Map<String, String> body);
}
