/*
 * Gson target for a vote tally: the like and dislike counts for the item named by votable_id, kept
 * here as videoId.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class LikeResponse {
  @SerializedName("likes_count")
  public int likesCount;
  @SerializedName("dislikes_count")
  public int disLikesCount;

  @SerializedName("votable_id")
  public int videoId;
}
