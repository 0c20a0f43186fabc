/*
 * Builds the VIDEODETAIL query for one video id and turns each row it returns into an immutable
 * VideoClip. Factory binds the id as the query's only parameter and names the VIDEO, user and Clip
 * tables it reads. Companion.map hands the cursor to MAPPER, whose creator lambda casts each
 * column value and calls the constructor. Callers build the query through Companion.getFactory()
 * and map each returned row with Companion.map.
 */
package com.pribetix.android.kore.model;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteProgram;

import com.pribetix.android.clip.model.VideoClip;
import com.pribetix.android.persistence.model.VideoModel;
import com.squareup.sqldelight.prerelease.SqlDelightQuery;
import com.squareup.sqldelight.prerelease.internal.TableSet;

import java.util.List;

/**
 * A video with its clip and uploader's name, one row of VideoModel.VIDEODETAIL over the cached
 * VIDEO, user and Clip tables.
 */
public final class VideoDetail implements VideoClip {
   public static final Companion Companion = new Companion();
   /**
    * One adapter serves both list columns, tagIds and tags, turning the stored column value into a
    * List<String> and back.
    */
   private static final SerializableColumnAdapter<List<String>> LIST_ADAPTER = new SerializableColumnAdapter<>();
   /**
    * The creator lambda receives every column as an Object and casts it to the boxed type of its
    * field; passing a Long, Integer or Boolean to a primitive parameter unboxes it. So the numeric
    * and boolean columns must never be null, or the unboxing throws NullPointerException while the
    * row is mapped.
    */
   private static final VideoModel.VideoDetailMapper<VideoDetail, VideoModel> MAPPER =
         new VideoModel.Factory<VideoModel>(null, LIST_ADAPTER, LIST_ADAPTER).videoDetailMapper(new VideoDetailCreatorAdapter(
               (id, title, description, duration, image, channelId, userId, username, totalLikes, totalDislikes, viewCount,
                joinContest, publishedAt, clipId, mediaUri, tagIds, tags) -> new VideoDetail((Long) id, (String) title,
                     (String) description, (Long) duration, (String) image, (Long) channelId, (Long) userId, (String) username,
                     (Long) totalLikes, (Long) totalDislikes, (Integer) viewCount, (Boolean) joinContest, (String) publishedAt,
                     (Long) clipId, (String) mediaUri, (List<String>) tagIds, (List<String>) tags)));

   private final long id;
   private final String title;
   private final String description;
   private final long duration;
   private final String image;
   private final long channelId;
   private final long userId;
   private final String username;
   private final long totalLikes;
   private final long totalDislikes;
   private final int viewCount;
   private final boolean joinContest;
   private final String publishedAt;
   private final long clipId;
   private final String mediaUri;
   private final List<String> tagIds;
   private final List<String> tags;

   /**
    * Each value is stored as given, including the two list references, and nothing is checked.
    */
   public VideoDetail(long id, String title, String description, long duration, String image, long channelId, long userId,
         String username, long totalLikes, long totalDislikes, int viewCount, boolean joinContest, String publishedAt,
         long clipId, String mediaUri, List<String> tagIds, List<String> tags) {
      this.id = id;
      this.title = title;
      this.description = description;
      this.duration = duration;
      this.image = image;
      this.channelId = channelId;
      this.userId = userId;
      this.username = username;
      this.totalLikes = totalLikes;
      this.totalDislikes = totalDislikes;
      this.viewCount = viewCount;
      this.joinContest = joinContest;
      this.publishedAt = publishedAt;
      this.clipId = clipId;
      this.mediaUri = mediaUri;
      this.tagIds = tagIds;
      this.tags = tags;
   }

   @Override public long id() { return id; }
   @Override public String title() { return title; }
   @Override public String description() { return description; }
   @Override public long duration() { return duration; }
   @Override public String image() { return image; }
   @Override public long channelId() { return channelId; }
   @Override public long userId() { return userId; }
   @Override public String username() { return username; }
   @Override public long totalLikes() { return totalLikes; }
   @Override public long totalDislikes() { return totalDislikes; }
   @Override public int viewCount() { return viewCount; }
   @Override public boolean joinContest() { return joinContest; }
   @Override public String publishedAt() { return publishedAt; }
   @Override public long clipId() { return clipId; }
   @Override public String mediaUri() { return mediaUri; }
   @Override public List<String> tagIds() { return tagIds; }
   @Override public List<String> tags() { return tags; }

   public static final class Factory {
      /** The VIDEODETAIL query for one video id. */
      public SqlDelightQuery VideoDetail(final int id) {
         // The TableSet names the three tables this query reads.
         return new SqlDelightQuery(VideoModel.VIDEODETAIL, new TableSet("VIDEO", "user", "Clip")) {
            @Override
            public void bindTo(SupportSQLiteProgram program) {
               // SQLite bind indices start at 1, so this fills the query's first and only
               // placeholder with the video id.
               program.bindLong(1, id);
            }
         };
      }
   }

   /**
    * A static holder for the shared query factory and the row mapper, so callers never construct
    * either one.
    */
   public static final class Companion {
      private static final Factory FACTORY = new Factory();

      private Companion() {
      }

      public Factory getFactory() {
         return FACTORY;
      }

      /**
       * Reads the row the cursor is currently on, so the cursor must already be moved to a valid
       * row.
       */
      public VideoDetail map(Cursor cursor) {
         return MAPPER.map(cursor);
      }
   }
}
