/*
 * Gson target for one notification: owner and recipient ids, a key and a message, the read flag,
 * and the tracked item named by trackable_id and trackable_type.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {
  public int id;

  @SerializedName("owner_id")
  public int ownerId;

  @SerializedName("recipient_id")
  public int recipientId;

  public String key;

  public boolean read;

  public String message;

  @SerializedName("trackable_id")
  public int trackableId;

  @SerializedName("trackable_type")
  public String trackableType;

  @SerializedName("created_at")
  public String createdAt;
}
