/*
 * Gson target for a user's channels: ProfileCollectionList holds them under channels, each with an
 * id, a name and the default_channel flag.
 */
package com.pribetix.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class ProfileCollectionResponse {
  public int id;
  public String name;
  public boolean default_channel;

  public static class ProfileCollectionList{
    public List<ProfileCollectionResponse> channels = new ArrayList<>();
  }
}
