/*
 * Gson target for recommended videos and their users, plus a requires_fallback flag. The
 * no-argument constructor sets empty lists and false, and these stand for any key the JSON leaves
 * out.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendedForYouResponse {

  @SerializedName(value = "requires_fallback")
  public final boolean requiresFallback;

  @SerializedName(value = "recommended_videos")
  public final List<VideoResponse> videos;

  @SerializedName(value = "users")
  public final List<UserResponse> users;

  public RecommendedForYouResponse() {
    this.requiresFallback = false;
    this.videos = new ArrayList<>();
    this.users = new ArrayList<>();
  }
}
