/*
 * Gson target for one clip; videoId and position are boxed, so they stay null when the JSON omits
 * them.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class ClipResponse {
  public int id;

  @SerializedName("video_id")
  public Integer videoId;
  public Integer position;

  @SerializedName("hls_url")
  public String mediaUri;
}
