package com.pribetix.platform.api;

import com.pribetix.platform.gateway.responses.GenreResponseData;

import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'¨\u0006\u0007"}, d2 = {"Lcom/pribetix/platform/api/VodPremierApi;", "", "getGenres", "Lio/reactivex/Single;", "Lcom/pribetix/platform/gateway/responses/GenreResponseData;", "query", "", "platform_release"}, k = 1, mv = {1, 1, 15})
public interface VodPremierApi {
    @GET("/api/home/graphql")
    Single<GenreResponseData> getGenres(@Query(encoded = true, value = "query") String query);
}
