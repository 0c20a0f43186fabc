/*
 * Gson target for one channel, called a collection here; snake_case JSON keys map onto camelCase
 * fields, the image comes from image_url_medium, and the timestamps stay unparsed strings.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class CollectionResponse {
  public int id;
  @SerializedName("user_id") public int userId;
  @SerializedName("total_videos_published") public int totalVideos;
  @SerializedName("total_videos_view_count") public int totalViewCount;
  public String name;
  @SerializedName("is_default") public boolean isDefault;
  @SerializedName("created_at") public String createdAt;
  @SerializedName("updated_at") public String updatedAt;
  @SerializedName("image_url_medium") public String image;
}
