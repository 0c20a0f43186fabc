/*
 * Gson fills a category from JSON, and the CategoryModel accessors pass its id, widened to long,
 * its name and its position on to persistence code.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;
import com.pribetix.android.persistence.model.CategoryModel;

public class CategoryResponse implements CategoryModel {
  public int id;
  public String name = "";
  /**
   * Starts as an empty array, so a missing video_ids key yields no ids rather than null.
   */
  @SerializedName("video_ids")
  public int[] videoIds = new int[0];
  public int position;

  @Override public long id() {
    return id;
  }

  @Override public String name() {
    return name;
  }

  @Override public int position() {
    return position;
  }
}
