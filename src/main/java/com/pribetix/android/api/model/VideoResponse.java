/*
 * Gson model of one video: flags, counters, times kept as strings, tag names and ids, and
 * downloads.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoResponse {

  /**
   * Fields without SerializedName, such as id, duration, playable and downloads, use their own
   * names as JSON keys.
   */
  public int id;
  public boolean uploading;
  public boolean published;
  public int duration;
  /**
   * As Gson fills this class through its no-argument constructor, a missing key keeps these
   * initial values: empty strings and lists, userId -1.
   */
  public String title = "";
  public String description = "";
  @SerializedName(value = "image_url_medium")
  public String image = "";
  @SerializedName(value = "updated_at")
  public String updatedAt = "";
  @SerializedName(value = "created_at")
  public String createdAt = "";
  @SerializedName(value = "publish_date")
  public String publishedAt = "";
  @SerializedName(value = "join_contest")
  public boolean joinContest;
  @SerializedName(value = "tag_list")
  public ArrayList<String> tags = new ArrayList<>();
  @SerializedName(value = "tag_ids")
  public ArrayList<String> tagIds = new ArrayList<>();
  @SerializedName(value = "total_comments")
  public int totalComments;
  @SerializedName(value = "total_likes")
  public int totalLikes;
  @SerializedName(value = "total_dislikes")
  public int totalDislikes;
  @SerializedName(value = "total_view_count")
  public int viewCount;
  @SerializedName(value = "channel_id")
  public int channelId;
  @SerializedName(value = "user_id")
  public Integer userId = -1;
  public boolean playable;
  /**
   * Whether the video needs DRM, and the files it can be downloaded as (the watch page's download button).
   */
  @SerializedName(value = "is_drm")
  public boolean isDrm;
  /**
   * Each entry is read straight into Video2.Download, so that class's fields decide how a download
   * is parsed.
   */
  public ArrayList<com.pribetix.domain.entity.Video2.Download> downloads = new ArrayList<>();
}
