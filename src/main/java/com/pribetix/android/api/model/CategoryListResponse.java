/*
 * Gson wrapper for the categories array; the list stays null when that key is absent.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {
  @SerializedName("categories")
  public List<CategoryResponse> categories;
}
