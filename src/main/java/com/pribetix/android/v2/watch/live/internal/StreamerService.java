/*
 * Retrofit interface for one GET of /api/users/{user_id}, with the int id put into the path and
 * the response delivered as an RxJava Observable.
 */
package com.pribetix.android.v2.watch.live.internal;

import com.pribetix.android.api.model.UserListResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StreamerService {

    /**
     * Retrieve data for User.
     */
    @GET("/api/users/{user_id}")
    Observable<UserListResponse> getUser(@Path("user_id") int userId);
}
