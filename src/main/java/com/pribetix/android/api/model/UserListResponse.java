/*
 * Gson wrapper for users; the final list starts empty when the key is missing.
 */
package com.pribetix.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class UserListResponse {
  public final List<UserResponse> users = new ArrayList<>();
}
