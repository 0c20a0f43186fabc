/*
 * Gson target for popular categories with the videos, channels, users, clips and tags they refer
 * to; every list starts empty, so a missing key gives an empty list rather than null.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PopularCategoryListResponse {
  public List<CategoryResponse> categories = new ArrayList<>();
  public List<VideoResponse> videos = new ArrayList<>();

  @SerializedName("channels")
  public List<CollectionResponse> collections = new ArrayList<>();
  public List<UserResponse> users = new ArrayList<>();
  public List<ClipResponse> clips = new ArrayList<>();
  public List<TagResponse> tags = new ArrayList<>();
}
