package com.pribetix.android.api.model;

import com.pribetix.domain.entity.Masthead;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003",
   d2 = {"mapToMastheadEntity", "Lcom/pribetix/domain/entity/Masthead;", "Lcom/pribetix/android/api/model/VideoListResponse$Masthead;", "platform_release"},
   k = 2,
   mv = {1, 1, 15}
)
public final class VideoListResponseKt {
   public static final Masthead mapToMastheadEntity(VideoListResponse.Masthead masthead) {
      return new Masthead(masthead.getAndroidAd());
   }
}
