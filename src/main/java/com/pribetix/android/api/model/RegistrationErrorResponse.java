/*
 * Turns a registration error reply into one message. Gson fills error with an array of messages
 * per field, and getErrorMessage takes the first message of each non-empty array in the order
 * email, password, username, full name.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationErrorResponse {

  public Error error;

  /**
   * True only for a non-null array with at least one element, so reading index 0 cannot throw.
   */
  public static boolean isArrayValid(Object[] data) {
    return (data != null && data.length > 0);
  }

  /**
   * Requires error to be non-null. Example: password ["too short"] and username ["taken"] give
   * "Register Failed : \nPassword error: too short\nUsername error: taken"; with no errors, only
   * the heading is returned.
   */
  public String getErrorMessage() {
    StringBuilder builder = new StringBuilder();

    if (isArrayValid(error.email)) {
      builder.append("Email error: ")
          .append(error.email[0]);
    }

    if (isArrayValid(error.password)) {
      // A newline goes only between entries, so the body has no leading or trailing blank line.
      if (builder.length() > 0) {
        builder.append("\n");
      }

      builder.append("Password error: ")
          .append(error.password[0]);
    }

    if (isArrayValid(error.username)) {
      if (builder.length() > 0) {
        builder.append("\n");
      }

      builder.append("Username error: ")
          .append(error.username[0]);
    }

    if (isArrayValid(error.fullName)) {
      if (builder.length() > 0) {
        builder.append("\n");
      }

      builder.append("Fullname error: ")
          .append(error.fullName[0]);
    }

    // Add Register Failed string at beginning of message.
    builder.insert(0,"Register Failed : \n");

    return builder.toString();
  }

  public static class Error {

    public String[] email;
    public String[] password;
    public String[] username;

    @SerializedName(value = "full_name")
    public String[] fullName;
  }

  /**
   * Subclass whose message is always empty, whatever error holds.
   */
  public static class EmptyRegistrationDataSet extends RegistrationErrorResponse {
    @Override public String getErrorMessage() {
      return "";
    }

  }
}
