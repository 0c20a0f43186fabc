/*
 * Retrofit interface for the broadcast endpoints, with each call returning an RxJava 1 Observable:
 * create a broadcast from two multipart fields, fetch one by id, send a heartbeat for it, and
 * delete it.
 */
package com.pribetix.android.v3.broadcaster;

import com.pribetix.android.api.model.CreateBroadcastResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Observable;

public interface BroadcasterApi {
  @Multipart
  @POST("/api/broadcasts")
  Observable<CreateBroadcastResponse> createBroadcast(@Part MultipartBody.Part broadcasterId,
      @Part MultipartBody.Part desc);

  /**
   * Returns the same response type as creation, so a caller can read a broadcast's state again by
   * its id.
   */
  @GET("/api/broadcasts/{broadcastId}")
  Observable<CreateBroadcastResponse> retryBroadcast(@Path(value = "broadcastId") long broadcastId);

  @PATCH("/api/broadcasts/{broadcastId}/heartbeat")
  Observable<ResponseBody> heartBeat(@Path(value = "broadcastId") long broadcastId);

  @DELETE("/api/broadcasts/{broadcastId}")
  Observable<ResponseBody> removeBroadcasting(@Path(value = "broadcastId") long broadcastId);

}
