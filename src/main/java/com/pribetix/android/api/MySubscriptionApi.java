package com.pribetix.android.api;

import kotlin.Metadata;

import retrofit2.http.Headers;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0014\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u0003H\'J\u000e\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00070\u0003H\'J\u000e\u0010\b\u001a\b\u0012\u0004\u0012\u00020\t0\u0003H\'\u00a8\u0006\n"}, d2 = {"Lcom/pribetix/android/api/MySubscriptionApi;", "", "getTime", "Lrx/Observable;", "Lretrofit2/Response;", "", "getUserSubscription", "Lcom/pribetix/platform/gateway/responses/SubscriptionResponse;", "getUserTransaction", "Lcom/pribetix/platform/gateway/responses/TransactionResponse;", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public abstract interface MySubscriptionApi {
    
    @Headers(value = {"Require-Authentication: true"})
    @retrofit2.http.GET(value = "/api/users/subscriptions.json")
    @org.jetbrains.annotations.NotNull()
    public abstract rx.Observable<com.pribetix.platform.gateway.responses.SubscriptionResponse> getUserSubscription();
    
    @Headers(value = {"Require-Authentication: true"})
    @retrofit2.http.GET(value = "/api/users/transactions")
    @org.jetbrains.annotations.NotNull()
    public abstract rx.Observable<com.pribetix.platform.gateway.responses.TransactionResponse> getUserTransaction();
    
    @Headers(value = {"Require-Authentication: true"})
    @retrofit2.http.GET(value = "/api/categories")
    @org.jetbrains.annotations.NotNull()
    public abstract rx.Observable<retrofit2.Response<kotlin.Unit>> getTime();
}
