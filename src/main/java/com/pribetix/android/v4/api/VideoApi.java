package com.pribetix.android.v4.api;

import com.pribetix.android.api.model.VideoDetailResponse;

import kotlin.Metadata;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'\u00a8\u0006\u0007"}, d2 = {"Lcom/pribetix/android/v4/api/VideoApi;", "", "getDetail", "Lrx/Observable;", "Lcom/pribetix/android/api/model/VideoDetailResponse;", "videoId", "", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface VideoApi {
    @GET("/api/videos/{videoId}/detail")
    Observable<VideoDetailResponse> getDetail(@Path("videoId") int videoId);
}
