package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationListResponse {
  /**
   * videos has no default and is null when absent. The other lists start empty.
   */
  public List<VideoResponse> videos;
  @SerializedName("channels")
  public List<CollectionResponse> collections = new ArrayList<>();
  public List<UserResponse> users = new ArrayList<>();
  public List<ClipResponse> clips = new ArrayList<>();
  public List<TagResponse> tags = new ArrayList<>();

  public List<NotificationResponse> notifications = new ArrayList<>();
}
