/*
 * Gson target for one live stream: its URL and type, the owner's id, the texts, cover and app
 * image, vote and comment counts, times as strings, premium flag and play total.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class LiveStreamingResponse {
  public int id;

  @SerializedName("stream_url")
  public String streamUrl;

  @SerializedName("stream_type")
  public String streamType;

  @SerializedName("user_id")
  public int userId;


  public String title;
  public String description;

  public String cover;

  public int like;

  public int dislike;

  @SerializedName("comment_count")
  public int commentCount;

  @SerializedName("start_time")
  public String startTime;

  @SerializedName("end_time")
  public String endTime;

  @SerializedName("campaign_text")
  public String campaignText;

  @SerializedName("app_image_url")
  public String image;

  /**
   * Boxed Long, so it is null when the JSON has no schedule_id, unlike the int fields, which
   * default to zero.
   */
  @SerializedName("schedule_id")
  public Long scheduleId;

  public String subtitle;

  @SerializedName("is_premium")
  public boolean isPremium;

  @SerializedName("total_plays")
  public int totalPlays;
}
