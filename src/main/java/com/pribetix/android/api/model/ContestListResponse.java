/*
 * Gson targets for contest endpoints. ContestListResponse wraps a list of contests,
 * ContestDetailResponse wraps one contest under the contest key, and ContestResponse holds the
 * fields both use. Times stay as the server's strings.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContestListResponse {
  /**
   * Null, not empty, when the JSON has no contests key.
   */
  public List<ContestResponse> contests;

  /**
   * Reply for a single contest; contest is null if the JSON lacks that key.
   */
  public static class ContestDetailResponse {
    @SerializedName("contest")
    public ContestResponse contest;
  }

  public static class ContestResponse {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("headline_image_url")
    public String headlineImageUrl;

    @SerializedName("background_image_url")
    public String backgroundImageUrl;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("tag")
    public String tag;

    @SerializedName("prize")
    public String prize;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("videos_count")
    public int videosCount;

    @SerializedName("type")
    public String type;

    /**
     * Read from the JSON key expired; false when the key is absent, as is isPrivate below.
     */
    @SerializedName("expired")
    public boolean isExpired;

    @SerializedName("private")
    public boolean isPrivate;

    @SerializedName("rules_url")
    public String rulesUrl;
  }
}
