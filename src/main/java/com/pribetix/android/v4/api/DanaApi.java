package com.pribetix.android.v4.api;

import com.pribetix.android.v4.external.data.DanaBindingResponse;
import com.pribetix.platform.gateway.responses.DanaProfile;

import kotlin.Metadata;

import rx.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H'J\u000e\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00060\u0003H'\u00a8\u0006\u0007"}, d2 = {"Lcom/pribetix/android/v4/api/DanaApi;", "", "getDanaBindingURL", "Lrx/Single;", "Lcom/pribetix/android/v4/external/data/DanaBindingResponse;", "getDanaProfile", "Lcom/pribetix/android/v4/external/data/DanaProfile;", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface DanaApi {
    @GET("/api/dana_accounts")
    @Headers({"Require-Authentication: true"})
    Single<DanaBindingResponse> getDanaBindingURL();

    @GET("/api/dana_accounts/profile")
    @Headers({"Require-Authentication: true"})
    Single<DanaProfile> getDanaProfile();
}
