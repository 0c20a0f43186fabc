package com.pribetix.android.api.model;

import com.pribetix.domain.entity.Follow;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\f\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003"},
    d2 = {"mapToFollow", "Lcom/pribetix/domain/entity/Follow;", "Lcom/pribetix/android/api/model/FollowResponse;", "platform_release"},
    k = 2,
    mv = {1, 1, 15}
)
public final class FollowResponseKt {
   public static final Follow mapToFollow(FollowResponse followResponse) {
      Intrinsics.checkParameterIsNotNull(followResponse, "$this$mapToFollow");
      return new Follow(followResponse.getFollowerCount(), followResponse.getFollowingCount());
   }
}
