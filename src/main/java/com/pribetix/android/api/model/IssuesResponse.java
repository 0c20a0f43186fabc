/*
 * Gson target for a list of issues, each an id and a name; issues stays null when the key is
 * absent.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssuesResponse {

  @SerializedName("issues")
  public List<IssueItem> issues;

  public static class IssueItem {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
  }
}
