/*
 * Gson target for one tag: its id, its name and its total_count.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class TagResponse {
  public int id;
  public String name;

  @SerializedName("total_count")
  public int totalCount;
}
