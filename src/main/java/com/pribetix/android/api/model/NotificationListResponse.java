package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationListResponse {
  /**
   * videos starts empty like the other lists (it had no default, and an answer without videos
   * crashed VideoHelper.add).
   */
  public List<VideoResponse> videos = new ArrayList<>();
  @SerializedName("channels")
  public List<CollectionResponse> collections = new ArrayList<>();
  public List<UserResponse> users = new ArrayList<>();
  public List<ClipResponse> clips = new ArrayList<>();
  public List<TagResponse> tags = new ArrayList<>();

  public List<NotificationResponse> notifications = new ArrayList<>();
}
