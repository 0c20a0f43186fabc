package com.pribetix.android.api;

import kotlin.Metadata;

import retrofit2.http.Headers;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H\'\u00a8\u0006\u0005"}, d2 = {"Lcom/pribetix/android/api/LiveStreamingDetailApi;", "", "getLivestreamings", "Lrx/Observable;", "Lcom/pribetix/android/api/model/LivestreamingPremierResponse;", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface LiveStreamingDetailApi {
    
    @Headers(value = {"Require-Authentication: true"})
    @retrofit2.http.GET(value = "/api/livestreamings")
    @org.jetbrains.annotations.NotNull()
    public abstract rx.Observable<com.pribetix.android.api.model.LivestreamingPremierResponse> getLivestreamings();
}
