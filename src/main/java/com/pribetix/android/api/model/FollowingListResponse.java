/*
 * Holds a non-null list of integer ids; each constructor ends in the checked one, which throws on
 * null.
 */
package com.pribetix.android.api.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingListResponse {

  public FollowingListResponse(List<Integer> ids) {
    Intrinsics.checkParameterIsNotNull(ids, "ids");
    this.ids = ids;
  }

  public FollowingListResponse() {
    // Mask 1 makes the marker constructor ignore the null list and use an empty one.
    this(null, 1, null);
  }

  private final List<Integer> ids;

  public final List<Integer> getIds() {
    return this.ids;
  }

  // Bit 0 of mask set means the default (empty) list is used.
  public FollowingListResponse(List list, int mask, DefaultConstructorMarker handler) {
    this((mask & 1) != 0 ? kotlin.collections.CollectionsKt.listOf(new Integer[0]) : list);
  }
}
