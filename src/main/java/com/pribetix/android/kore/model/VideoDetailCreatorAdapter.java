package com.pribetix.android.kore.model;

import com.pribetix.android.persistence.model.VideoModel;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function20;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 1, 15}
)
final class VideoDetailCreatorAdapter implements VideoModel.VideoDetailCreator {
   // Lets a twenty-argument function act as the VideoDetailCreator.
   private final Function20 function;

   VideoDetailCreatorAdapter(Function20 function) {
      this.function = function;
   }

   @Override
   public final VideoModel.VideoDetailModel create(long _id, String title, String description, long createdAt, String slug, long viewCount, long likeCount, String thumbnailImageUrl, long closeVideoId, long ownerId, int closeVideoTimeBehind, int duration, boolean isLive, String category, long subCategory, String subCategoryName, List tags, List liveStreamingTimestamp, long categoryParentId, Boolean isPremium) {
      // Arguments go in the order create declares them, with primitives boxed. The function must
      // accept that order and return a VideoDetailModel, or the cast throws ClassCastException.
      return (VideoModel.VideoDetailModel)this.function.invoke(Long.valueOf(_id), title, description, Long.valueOf(createdAt), slug, Long.valueOf(viewCount), Long.valueOf(likeCount), thumbnailImageUrl, Long.valueOf(closeVideoId), Long.valueOf(ownerId), Integer.valueOf(closeVideoTimeBehind), Integer.valueOf(duration), Boolean.valueOf(isLive), category, Long.valueOf(subCategory), subCategoryName, tags, liveStreamingTimestamp, Long.valueOf(categoryParentId), isPremium);
   }
}
