/*
 * Turns a list of user answers into stored-model users keyed by their id, in the list's order.
 */
package com.pribetix.android.v3.commons;

import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.model.User;
import com.pribetix.android.v2.mapper.ResponseMapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stored users of an API answer, by id. */
public final class UserMapper {

  private UserMapper() {
  }

  public static Map<Integer, User> toUserMap(List<UserResponse> users) {
    // A repeated id keeps its first position but holds the last user mapped for it.
    Map<Integer, User> map = new LinkedHashMap<>();
    for (UserResponse response : users) {
      map.put(response.id, ResponseMapper.map(response));
    }
    return map;
  }
}
