/*
 * Gson model of a login reply: status flags, an error string, users reusing ProfileResponse, and
 * auth credentials.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

  public StatusResponse status;

  public String error;

  public List<GetProfileResponse.ProfileResponse> users;

  @SerializedName(value = "auth")
  public AuthenticationResponse authentication;

  public static class StatusResponse {
    @SerializedName(value = "email_exists")
    public boolean emailExist;
    @SerializedName(value = "new_user")
    public boolean newUser;
  }

  /**
   * uid and active are primitives, so a missing key reads as 0 or false, while email and token
   * read null.
   */
  public static class AuthenticationResponse {
    @SerializedName(value = "uid")
    public int uid;
    @SerializedName(value = "email")
    public String email;
    @SerializedName(value = "authentication_token")
    public String token;
    @SerializedName(value = "active")
    public boolean active;
  }
}
