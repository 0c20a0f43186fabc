/*
 * Holds one vote read by Gson, made of the voted item's id and its like or dislike flag. It also
 * builds the key-value body for casting a vote, using the same field name constants.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class VoteResponse {
  //Constants here
  public static final String FIELD_VOTABLE_ID = "votable_id";
  public static final String FIELD_VOTABLE_TYPE = "votable_type";
  public static final String FLAG_LIKE = "like";
  public static final String FLAG_DISLIKE = "dislike";
  public static final String FIELD_FLAG = "flag";

  @SerializedName("votable_id")
  public int videoId;

  @SerializedName(FIELD_FLAG)
  public String flag;


  /**
   * Generate API request body
   *
   * @param id of Video
   * @param flag Flag of the action
   */
  public static Map<String, String> generateBodyRequest(int id, String flag) {
    Map<String, String> body = new HashMap<>();
    // Example: id 42 with FLAG_LIKE gives votable_id=42, votable_type=Video, flag=like.
    body.put(FIELD_VOTABLE_ID, String.valueOf(id));
    // The type is fixed to Video, so this body only votes on videos.
    body.put(FIELD_VOTABLE_TYPE, "Video");
    body.put(FIELD_FLAG, flag);
    return body;
  }
}
