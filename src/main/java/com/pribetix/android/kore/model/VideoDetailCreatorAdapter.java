/*
 * Adapts a plain seventeen-argument function to the VideoDetailCreator interface: create boxes
 * each primitive column value, passes all seventeen values to the function in parameter order, and
 * casts what it returns to VideoDetailModel.
 */
package com.pribetix.android.kore.model;

import com.pribetix.android.persistence.model.VideoModel;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function17;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 1, 15}
)
final class VideoDetailCreatorAdapter implements VideoModel.VideoDetailCreator {
   // Lets a seventeen-argument function act as the VideoDetailCreator (it took twenty, the
   // arguments of another model, and did not implement the interface).
   private final Function17 function;

   VideoDetailCreatorAdapter(Function17 function) {
      this.function = function;
   }

   @Override
   public final VideoModel.VideoDetailModel create(long id, String title, String description, long duration, String image, long channelId, long userId, String username, long totalLikes, long totalDislikes, int viewCount, boolean joinContest, String publishedAt, long clipId, String mediaUri, List tagIds, List tags) {
      // Function17.invoke is untyped, so the argument order here must match the function's
      // parameters exactly; a mismatch or a non-VideoDetailModel result fails only at runtime with
      // a ClassCastException.
      return (VideoModel.VideoDetailModel)this.function.invoke(Long.valueOf(id), title, description, Long.valueOf(duration), image, Long.valueOf(channelId), Long.valueOf(userId), username, Long.valueOf(totalLikes), Long.valueOf(totalDislikes), Integer.valueOf(viewCount), Boolean.valueOf(joinContest), publishedAt, Long.valueOf(clipId), mediaUri, tagIds, tags);
   }
}
