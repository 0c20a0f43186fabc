/*
 * Gson target for a phone check reply: a message, a status code, a verified flag and the
 * phone_changed string.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneResponse {
  public String message;
  public int status;
  public boolean verified;
  @SerializedName("phone_changed")
  public String phoneChanged;
}
