/*
 * Gson target for a contest's video page: the videos, the channels, users, clips, tags and
 * categories they refer to, and the contest itself. Every field starts non-null, so a missing key
 * gives an empty list or a blank contest.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContestVideoResponse {
  public List<VideoResponse> videos = new ArrayList<>();
  @SerializedName("channels")
  public List<CollectionResponse> collections = new ArrayList<>();
  public List<UserResponse> users = new ArrayList<>();
  public List<ClipResponse> clips = new ArrayList<>();
  public List<TagResponse> tags = new ArrayList<>();
  public List<CategoryResponse> categories = new ArrayList<>();
  public ContestListResponse.ContestResponse contest = new ContestListResponse.ContestResponse();
}
