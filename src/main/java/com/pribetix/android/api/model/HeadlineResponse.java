/*
 * Gson target for one headline; image and link come from the JSON keys mobile_image and
 * mobile_link.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class HeadlineResponse {
  public int id;
  public String title;
  public String description;
  @SerializedName("mobile_image")
  public String image;
  @SerializedName("mobile_link")
  public String link;
}
