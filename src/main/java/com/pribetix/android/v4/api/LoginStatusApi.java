package com.pribetix.android.v4.api;

import kotlin.Metadata;
import kotlin.Unit;

import rx.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0014\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u0003H'\u00a8\u0006\u0006"}, d2 = {"Lcom/pribetix/android/v4/api/LoginStatusApi;", "", "checkLoginStatus", "Lrx/Single;", "Lretrofit2/Response;", "", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface LoginStatusApi {
    @GET("/api/users/login_status")
    @Headers({"Require-Authentication: true"})
    Single<Response<Unit>> checkLoginStatus();
}
