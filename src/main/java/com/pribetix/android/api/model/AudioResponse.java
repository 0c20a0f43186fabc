/*
 * Gson fills an audio item from JSON; a missing key leaves -1 for id and duration, an empty string
 * for the texts, and null for uploader.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class AudioResponse {
  @SerializedName("id")
  public long audioId = -1;

  @SerializedName("title")
  public String title = "";

  @SerializedName("artist")
  public String artist = "";
  
  @SerializedName("preview_image")
  public String previewImage = "";

  @SerializedName("duration")
  public long duration = -1;

  @SerializedName("url")
  public String path = "";
  
  @SerializedName("uploader")
  public String uploader = null;
}
