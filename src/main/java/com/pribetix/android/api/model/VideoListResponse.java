/*
 * Holder for a page of videos and the channels, users, clips, tags, categories and votes they
 * refer to. Gson can fill it directly, and its constructors build the same shape from contest or
 * notification replies or from separate lists.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoListResponse {
  public List<VideoResponse> videos = new ArrayList<>();
  @SerializedName("channels")
  public List<CollectionResponse> collections = new ArrayList<>();
  public List<UserResponse> users = new ArrayList<>();
  public List<ClipResponse> clips = new ArrayList<>();
  public List<TagResponse> tags = new ArrayList<>();
  public List<CategoryResponse> categories = new ArrayList<>();
  @SerializedName("votes")
  public List<VoteResponse> votes = new ArrayList<>();

  public VideoListResponse() {
  }

  /**
   * Takes the five shared lists by reference, not as copies; categories and votes keep their empty
   * defaults, so the contest's categories and the contest itself are not carried over.
   */
  public VideoListResponse(ContestVideoResponse response) {
    this.videos = response.videos;
    this.collections = response.collections;
    this.users = response.users;
    this.clips = response.clips;
    this.tags = response.tags;
  }

  /**
   * Same as the contest constructor: the five lists are shared by reference, and categories and
   * votes stay empty.
   */
  public VideoListResponse(NotificationListResponse response) {
    this.videos = response.videos;
    this.collections = response.collections;
    this.users = response.users;
    this.clips = response.clips;
    this.tags = response.tags;
  }

  /**
   * Stores the given lists as they are, nulls included; votes stays an empty list.
   */
  public VideoListResponse(List<VideoResponse> videos,
      List<CollectionResponse> collections,
      List<UserResponse> users,
      List<ClipResponse> clips,
      List<TagResponse> tags,
      List<CategoryResponse> categories) {
    this.videos = videos;
    this.collections = collections;
    this.users = users;
    this.clips = clips;
    this.tags = tags;
    this.categories = categories;
  }

  /** The list's ad masthead: the ad unit shown on Android. */
  public static class Masthead {
    @SerializedName("android_ad")
    public String androidAd;

    public String getAndroidAd() {
      return androidAd;
    }
  }
}
