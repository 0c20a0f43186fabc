/*
 * Gson target for a live stream listing with the users it refers to; both final lists start empty,
 * so a missing key leaves an empty list.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamingListResponse {

  @SerializedName("livestreamings")
  public final List<LiveStreamingResponse> liveStreamings = new ArrayList<>();
  public final List<UserResponse> users = new ArrayList<>();

}
