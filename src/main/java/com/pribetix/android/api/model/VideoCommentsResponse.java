/*
 * Gson target for a video's comments and the users who wrote them, plus the total count; both
 * lists stay null when their keys are absent.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCommentsResponse {

  @SerializedName("video_id")
  public int videoId;

  @SerializedName("total_comments")
  public int totalComments;

  public List<CommentResponse> comments;

  public List<UserResponse> users;

  /**
   * One comment, linked to its video and author by id; content defaults to an empty string.
   */
  public static class CommentResponse {
    public long id;

    @SerializedName("video_id")
    public long videoId;

    public String content = "";

    @SerializedName("user_id")
    public long userId;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("is_spam")
    public boolean isSpam;
  }
}
