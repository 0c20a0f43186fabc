/*
 * Gson model of one user entry, mapping snake_case keys onto shorter names such as avatar,
 * lastLogin and following.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

  /**
   * Gson builds this class through its implicit no-argument constructor, so these initializers run
   * first and a key missing from the JSON keeps its default: -1 for id and position, 0 for counts,
   * empty strings.
   */
  public Integer id = -1;

  public String name = "";

  public String username = "";

  @SerializedName(value = "woi_avatar_url")
  public String avatar = "";

  @SerializedName(value = "last_sign_in_at")
  public String lastLogin = "";

  @SerializedName(value = "follower_count")
  public Integer followerCount = 0;

  public String description = "";

  @SerializedName(value = "verified_ugc")
  public boolean isVerified;

  @SerializedName(value = "default_avatar")
  public boolean isUsingDefaultAvatar;

  @SerializedName(value = "channels_count")
  public int channelsCount;

  @SerializedName(value = "total_videos_published")
  public int totalVideosPublished;

  @SerializedName(value = "is_following")
  public boolean isFollowing;

  @SerializedName(value = "short_description")
  public String shortDesc = "";

  @SerializedName(value = "following_count")
  public Integer following = 0;

  public int videos;

  public boolean isRecommended = false;

  public int position = -1;

  @SerializedName(value = "cover_url")
  public String coverUrl = "";
}
