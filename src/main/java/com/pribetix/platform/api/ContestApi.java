package com.pribetix.platform.api;

import com.pribetix.android.api.model.VideoStatContestResponse;
import com.pribetix.android.api.model.VoteContestResponse;

import io.reactivex.Single;

import java.util.Map;

import kotlin.Metadata;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

@Metadata(bv = {1, 0, 3}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'J$\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\b0\u00032\u0014\b\u0001\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u000b0\nH'¨\u0006\f"}, d2 = {"Lcom/pribetix/platform/api/ContestApi;", "", "getVideoStatsInContest", "Lio/reactivex/Single;", "Lcom/pribetix/android/api/model/VideoStatContestResponse;", "videoId", "", "postIncreaseVoteInContestByVote", "Lcom/pribetix/android/api/model/VoteContestResponse;", "bodyVideoInfo", "", "", "platform_release"}, k = 1, mv = {1, 1, 15})
public interface ContestApi {
    @GET("/api/videos/{videoId}/contest")
    Single<VideoStatContestResponse> getVideoStatsInContest(@Path("videoId") long videoId);

    @POST("/api/votes/by_vote")
    Single<VoteContestResponse> postIncreaseVoteInContestByVote(@Body Map<String, String> bodyVideoInfo);
}
