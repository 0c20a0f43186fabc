/*
 * Gson model of two follow counts; a count missing from the JSON reads as 0, the int default.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class FollowResponse {

  @SerializedName(value = "follower_count")
  public int followerCount;

  @SerializedName(value = "following_count")
  public int followingCount;

  public int getFollowerCount() {
    return followerCount;
  }

  public int getFollowingCount() {
    return followingCount;
  }
}
