/*
 * Gson target for a list of groups, each with an id, name, description and a default flag read
 * from is_default.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupResponse {
  public List<Group> groups;

  public static class Group {
    public int id;
    public String name;
    public String description;
    @SerializedName("is_default")
    public boolean isDefault;
  }
}
