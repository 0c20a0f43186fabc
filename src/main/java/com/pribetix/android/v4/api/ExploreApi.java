package com.pribetix.android.v4.api;

import domain.ExploreItem;
import com.pribetix.android.v4.external.data.NotifyActiveResponse;

import java.util.List;

import kotlin.Metadata;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

@Metadata(bv = {1, 0, 3}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0007H'J\u0018\u0010\b\u001a\b\u0012\u0004\u0012\u00020\t0\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0007H'\u00a8\u0006\n"}, d2 = {"Lcom/pribetix/android/v4/api/ExploreApi;", "", "getExploreList", "Lrx/Observable;", "", "Lcom/pribetix/android/v4/external/data/ExploreItem;", "id", "", "notifyActive", "Lcom/pribetix/android/v4/external/data/NotifyActiveResponse;", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface ExploreApi {
    @GET("/api/explore/{id}")
    @Headers({"Require-Authentication: true"})
    Observable<List<ExploreItem>> getExploreList(@Path("id") long id);

    @GET("/api/notify_active/{id}")
    @Headers({"Require-Authentication: true"})
    Observable<NotifyActiveResponse> notifyActive(@Path("id") long id);
}
