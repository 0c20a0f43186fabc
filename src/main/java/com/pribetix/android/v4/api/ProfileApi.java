package com.pribetix.android.v4.api;

import com.pribetix.platform.gateway.responses.UsernameSuggestionResponse;

import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'\u00a8\u0006\u0007"}, d2 = {"Lcom/pribetix/android/v4/api/ProfileApi;", "", "getListUsernameSuggestion", "Lio/reactivex/Single;", "Lcom/pribetix/android/v4/profile/UsernameSuggestion;", "preferredUsername", "", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface ProfileApi {
    @GET("/api/profile/username_suggestions")
    @Headers({"Require-Authentication: true"})
    Single<UsernameSuggestionResponse> getListUsernameSuggestion(@Query("preferred_username") String preferredUsername);
}
