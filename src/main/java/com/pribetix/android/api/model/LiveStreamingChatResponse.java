/*
 * Gson target for one live stream chat comment: its text, its creation time as a string, and the
 * author's id, username, display name and avatar.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class LiveStreamingChatResponse {
  public int id;

  @SerializedName("username")
  public String userName;

  public String content;

  public String avatar;

  @SerializedName("display_name")
  public String displayName;

  @SerializedName("user_id")
  public int userId;

  @SerializedName("created_at")
  public String createdAt;

}
