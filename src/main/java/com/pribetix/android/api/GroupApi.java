package com.pribetix.android.api;

import com.pribetix.android.api.model.GroupResponse;

import retrofit2.http.GET;
import rx.Observable;

/** The groups a video can be uploaded to. */
public interface GroupApi {
  @GET("/api/groups")
  Observable<GroupResponse> getGroups();
}
