/*
 * Declares the SQLite schema and queries for the VIDEO table and converts between its rows and
 * Java objects in both directions. On the read side, mappers pull Cursor columns by position and
 * pass them to a caller-supplied creator, which builds the model objects. Factory holds that
 * creator and the two ColumnAdapters that turn tag lists into BLOBs. Mapper, VideoDetailMapper and
 * Marshal all take their adapters from a Factory, so reading and writing use the same encoding. On
 * the write side, Marshal fills a ContentValues for insert or update, storing booleans as INTEGER
 * 1 or 0.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.prerelease.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public interface VideoModel {

  public static final String CHANNEL_ID = "channel_id";
  /**
   * Every column is NOT NULL except tagIds and tags, which is why only those two get null checks
   * in the mappers and in Marshal. Mapper reads columns by index 0 to 17 in exactly this order, so
   * reordering columns here breaks it.
   */
  public static final String CREATE_TABLE = "CREATE TABLE VIDEO (\n"
      + "  id INTEGER PRIMARY KEY NOT NULL,\n"
      + "  title TEXT NOT NULL,\n"
      + "  description TEXT NOT NULL,\n"
      + "  duration INTEGER NOT NULL,\n"
      + "  image TEXT NOT NULL,\n"
      + "  channel_id INTEGER NOT NULL,\n"
      + "  user_id INTEGER NOT NULL,\n"
      + "  totalLikes INTEGER NOT NULL,\n"
      + "  totalDislikes INTEGER NOT NULL,\n"
      + "  playable INTEGER NOT NULL,\n"
      + "  published INTEGER NOT NULL,\n"
      + "  uploading INTEGER NOT NULL,\n"
      + "  uploadProgress INTEGER NOT NULL,\n"
      + "  viewCount INTEGER NOT NULL,\n"
      + "  joinContest INTEGER NOT NULL,\n"
      + "  publishedAt TEXT NOT NULL,\n"
      + "  tagIds BLOB,\n"
      + "  tags BLOB\n"
      + ")";
  public static final String DESCRIPTION = "description";
  public static final String DURATION = "duration";
  /**
   * Matches rows whose uploading value is anything other than 0. The select order id, title,
   * uploadProgress is the order GetUploadingVideoMapper reads at indices 0, 1 and 2.
   */
  public static final String GETUPLOADINGVIDEO = "SELECT id,title, uploadProgress\n"
      + "  FROM VIDEO\n"
      + "  WHERE uploading <> 0";
  public static final String ID = "id";
  public static final String IMAGE = "image";
  public static final String JOINCONTEST = "joinContest";
  public static final String PLAYABLE = "playable";
  public static final String PUBLISHED = "published";
  public static final String PUBLISHEDAT = "publishedAt";
  public static final String TABLE_NAME = "VIDEO";
  public static final String TAGIDS = "tagIds";
  public static final String TAGS = "tags";
  public static final String TITLE = "title";
  public static final String TOTALDISLIKES = "totalDislikes";
  public static final String TOTALLIKES = "totalLikes";
  public static final String UPLOADING = "uploading";
  public static final String UPLOADPROGRESS = "uploadProgress";
  public static final String USER_ID = "user_id";
  /**
   * The comma join is an inner join. A video with no matching user or Clip row yields no row, and
   * a video with two clips yields two rows. The aliases channelId, userId and clipId name the
   * matching VideoDetailModel accessors.
   */
  public static final String VIDEODETAIL = "SELECT VIDEO.id,\n"
      + "  VIDEO.title,\n"
      + "  VIDEO.description,\n"
      + "  VIDEO.duration,\n"
      + "  VIDEO.image,\n"
      + "  VIDEO.channel_id channelId,\n"
      + "  VIDEO.user_id userId,\n"
      + "  user.username,\n"
      + "  VIDEO.totalLikes,\n"
      + "  VIDEO.totalDislikes,\n"
      + "  VIDEO.viewCount,\n"
      + "  VIDEO.joinContest,\n"
      + "  VIDEO.publishedAt,\n"
      + "  Clip.id clipId,\n"
      + "  Clip.mediaUri,\n"
      + "  VIDEO.tagIds,\n"
      + "  VIDEO.tags\n"
      + "  FROM VIDEO, user, Clip\n"
      + "  WHERE VIDEO.id = Clip.video_id AND VIDEO.user_id = user.id AND\n"
      + "  VIDEO.id = ?";
  public static final String VIEWCOUNT = "viewCount";

  public abstract long id();

  public abstract String title();

  public abstract String description();

  public abstract long duration();

  public abstract String image();

  public abstract long channel_id();

  public abstract long user_id();

  public abstract long totalLikes();

  public abstract long totalDislikes();

  public abstract boolean playable();

  public abstract boolean published();

  public abstract boolean uploading();

  public abstract int uploadProgress();

  public abstract int viewCount();

  public abstract boolean joinContest();

  public abstract String publishedAt();

  public abstract List<String> tagIds();

  public abstract List<String> tags();

  /**
   * Receives the values in CREATE_TABLE column order, with INTEGER flags already turned into
   * booleans and tag BLOBs already decoded, or null.
   */
  public interface Creator<T extends VideoModel> {
    T create(long id, String title, String description, long duration, String image,
        long channel_id, long user_id, long totalLikes, long totalDislikes, boolean playable,
        boolean published, boolean uploading, int uploadProgress, int viewCount,
        boolean joinContest, String publishedAt, List<String> tagids, List<String> tags);
  }

  /**
   * Receives one joined VideoDetail row, with fields in the select order of VIDEODETAIL.
   */
  public interface VideoDetailCreator<T extends VideoDetailModel> {
    T create(long id, String title, String description, long duration, String image, long channelId,
        long userId, String username, long totalLikes, long totalDislikes, int viewCount,
        boolean joinContest, String publishedAt, long clipId, String mediaUri,
        List<String> tagIds, List<String> tags);
  }

  /**
   * Turns a full VIDEO row into a model through the Factory's creator. It assumes the cursor holds
   * all eighteen columns in table order, as a SELECT * would give.
   */
  public static final class Mapper<T extends VideoModel> implements RowMapper<T> {
    private final Factory<T> videoModelFactory;

    public Mapper(Factory<T> videoModelFactory) {
      this.videoModelFactory = videoModelFactory;
    }

    /**
     * Only a stored 1 reads as true: 1 gives true, while 0 or 2 both give false. A NULL tag column
     * gives a null list without calling the adapter, so decode only ever sees real bytes.
     */
    @Override public T map(Cursor cursor) {
      return videoModelFactory.creator.create(cursor.getLong(0), cursor.getString(1),
          cursor.getString(2), cursor.getLong(3), cursor.getString(4), cursor.getLong(5),
          cursor.getLong(6), cursor.getLong(7), cursor.getLong(8), cursor.getInt(9) == 1,
          cursor.getInt(10) == 1, cursor.getInt(11) == 1, cursor.getInt(12), cursor.getInt(13),
          cursor.getInt(14) == 1, cursor.getString(15),
          cursor.isNull(16) ? null : videoModelFactory.tagIdsAdapter.decode(cursor.getBlob(16)),
          cursor.isNull(17) ? null : videoModelFactory.tagsAdapter.decode(cursor.getBlob(17)));
    }
  }

  /**
   * Holds the three-column result of GETUPLOADINGVIDEO, which is narrower than the full
   * VideoModel.
   */
  public interface GetUploadingVideoModel {
    long id();

    String title();

    int uploadProgress();
  }

  public interface GetUploadingVideoCreator<T extends GetUploadingVideoModel> {
    T create(long id, String title, int uploadProgress);
  }

  /**
   * Needs no adapters because the uploading-video query returns no BLOB columns.
   */
  public static final class GetUploadingVideoMapper<T extends GetUploadingVideoModel>
      implements RowMapper<T> {
    private final GetUploadingVideoCreator<T> creator;

    public GetUploadingVideoMapper(GetUploadingVideoCreator<T> creator) {
      this.creator = creator;
    }

    @Override public T map(Cursor cursor) {
      return creator.create(cursor.getLong(0), cursor.getString(1), cursor.getInt(2));
    }
  }

  /**
   * Holds a row of VIDEODETAIL: VIDEO fields plus the uploader's username and one clip's id and
   * mediaUri, without the playable, published and upload-status flags.
   */
  public interface VideoDetailModel {
    long id();

    String title();

    String description();

    long duration();

    String image();

    long channelId();

    long userId();

    String username();

    long totalLikes();

    long totalDislikes();

    int viewCount();

    boolean joinContest();

    String publishedAt();

    long clipId();

    String mediaUri();

    List<String> tagIds();

    List<String> tags();
  }

  /**
   * T1 is used only to reach the Factory's tag adapters. Rows are built by the separate
   * VideoDetailCreator, not by the Factory's creator.
   */
  public static final class VideoDetailMapper<T extends VideoDetailModel, T1 extends VideoModel>
      implements RowMapper<T> {
    private final VideoDetailCreator<T> creator;
    private final Factory<T1> videoModelFactory;

    public VideoDetailMapper(VideoDetailCreator<T> creator, Factory<T1> videoModelFactory) {
      this.creator = creator;
      this.videoModelFactory = videoModelFactory;
    }

    /**
     * The indices follow the VIDEODETAIL select list, which differs from table order. For example,
     * 7 is username, 10 is viewCount, 13 is clipId and 15 to 16 are the tag BLOBs. joinContest at
     * 11 reads as true only when it is 1.
     */
    @Override public T map(Cursor cursor) {
      return creator.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
          cursor.getLong(3), cursor.getString(4), cursor.getLong(5), cursor.getLong(6),
          cursor.getString(7), cursor.getLong(8), cursor.getLong(9), cursor.getInt(10),
          cursor.getInt(11) == 1, cursor.getString(12), cursor.getLong(13), cursor.getString(14),
          cursor.isNull(15) ? null : videoModelFactory.tagIdsAdapter.decode(cursor.getBlob(15)),
          cursor.isNull(16) ? null : videoModelFactory.tagsAdapter.decode(cursor.getBlob(16)));
    }
  }

  /**
   * A chainable builder over a single ContentValues. Each setter overwrites its key and returns
   * this, so calling title twice keeps only the second value.
   */
  public static final class Marshal {
    /**
     * asContentValues returns this same instance, so setter calls made after it is retrieved still
     * change what the caller holds.
     */
    protected final ContentValues
        contentValues = new ContentValues();

    private final ColumnAdapter<List<String>, byte[]> tagIdsAdapter;
    private final ColumnAdapter<List<String>, byte[]> tagsAdapter;

    /**
     * With copy set to null the values start empty, and only keys set later are written. That
     * suits partial updates, such as setting only uploadProgress. With a copy, every column is
     * filled, and an IOException from either tag adapter aborts construction.
     */
    Marshal(VideoModel copy, ColumnAdapter<List<String>, byte[]> tagIdsAdapter,
        ColumnAdapter<List<String>, byte[]> tagsAdapter) throws IOException {
      this.tagIdsAdapter = tagIdsAdapter;
      this.tagsAdapter = tagsAdapter;
      if (copy != null) {
        id(copy.id());
        title(copy.title());
        description(copy.description());
        duration(copy.duration());
        image(copy.image());
        channel_id(copy.channel_id());
        user_id(copy.user_id());
        totalLikes(copy.totalLikes());
        totalDislikes(copy.totalDislikes());
        playable(copy.playable());
        published(copy.published());
        uploading(copy.uploading());
        uploadProgress(copy.uploadProgress());
        viewCount(copy.viewCount());
        joinContest(copy.joinContest());
        publishedAt(copy.publishedAt());
        tagIds(copy.tagIds());
        tags(copy.tags());
      }
    }

    public final ContentValues asContentValues() {
      return contentValues;
    }

    public final Marshal channel_id(long value) {
      contentValues.put(CHANNEL_ID, value);
      return this;
    }

    public final Marshal description(String value) {
      contentValues.put(DESCRIPTION, value);
      return this;
    }

    public final Marshal duration(long value) {
      contentValues.put(DURATION, value);
      return this;
    }

    public final Marshal id(long value) {
      contentValues.put(ID, value);
      return this;
    }

    public final Marshal image(String value) {
      contentValues.put(IMAGE, value);
      return this;
    }

    /**
     * Booleans are written as 1 or 0, which matches the read side, where only 1 means true.
     */
    public final Marshal joinContest(boolean value) {
      contentValues.put(JOINCONTEST, value ? 1 : 0);
      return this;
    }

    public final Marshal playable(boolean value) {
      contentValues.put(PLAYABLE, value ? 1 : 0);
      return this;
    }

    public final Marshal published(boolean value) {
      contentValues.put(PUBLISHED, value ? 1 : 0);
      return this;
    }

    public final Marshal publishedAt(String value) {
      contentValues.put(PUBLISHEDAT, value);
      return this;
    }

    /**
     * A null list writes an explicit SQL NULL rather than leaving the key out, so an update clears
     * the column. Errors from the adapter's encode propagate as IOException.
     */
    public final Marshal tagIds(List<String> value) throws IOException {
      if (null != value) {
        contentValues.put(TAGIDS, tagIdsAdapter.encode(value));
      } else {
        contentValues.putNull(TAGIDS);
      }
      return this;
    }

    /**
     * Follows the same null rule as tagIds but uses the separate tags adapter, so the two lists
     * may be encoded differently.
     */
    public final Marshal tags(List<String> value) throws IOException {
      if (null != value) {
        contentValues.put(TAGS, tagsAdapter.encode(value));
      } else {
        contentValues.putNull(TAGS);
      }
      return this;
    }

    public final Marshal title(String value) {
      contentValues.put(TITLE, value);
      return this;
    }

    public final Marshal totalDislikes(long value) {
      contentValues.put(TOTALDISLIKES, value);
      return this;
    }

    public final Marshal totalLikes(long value) {
      contentValues.put(TOTALLIKES, value);
      return this;
    }

    /**
     * Stored as given, with no range check, so the value written is the value read back.
     */
    public final Marshal uploadProgress(int value) {
      contentValues.put(UPLOADPROGRESS, value);
      return this;
    }

    public final Marshal uploading(boolean value) {
      contentValues.put(UPLOADING, value ? 1 : 0);
      return this;
    }

    public final Marshal user_id(long value) {
      contentValues.put(USER_ID, value);
      return this;
    }

    public final Marshal viewCount(int value) {
      contentValues.put(VIEWCOUNT, value);
      return this;
    }
  }

  /**
   * Shares one creator and two tag adapters with every mapper and marshal it creates, so decoding
   * always matches the encoding used for writing.
   */
  public static final class Factory<T extends VideoModel> {
    public final Creator<T> creator;
    public final ColumnAdapter<List<String>, byte[]> tagIdsAdapter;
    public final ColumnAdapter<List<String>, byte[]> tagsAdapter;

    public Factory(Creator<T> creator, ColumnAdapter<List<String>, byte[]> tagIdsAdapter,
        ColumnAdapter<List<String>, byte[]> tagsAdapter) {
      this.creator = creator;
      this.tagIdsAdapter = tagIdsAdapter;
      this.tagsAdapter = tagsAdapter;
    }

    /**
     * Does not use this factory's creator or adapters; it only wraps the creator that was passed
     * in.
     */
    public final <R extends GetUploadingVideoModel> GetUploadingVideoMapper<R> getUploadingVideoMapper(
        GetUploadingVideoCreator<R> creator) {
      return new GetUploadingVideoMapper<>(creator);
    }

    /**
     * Equivalent to marshal(null): starts from empty values that share this factory's adapters.
     */
    @Deprecated public final Marshal marshal() throws IOException {
      return new Marshal(null, tagIdsAdapter, tagsAdapter);
    }

    @Deprecated public final Marshal marshal(VideoModel copy) throws IOException {
      return new Marshal(copy, tagIdsAdapter, tagsAdapter);
    }

    /**
     * The id is concatenated into the SQL text rather than bound, which is why args stays empty.
     * Since id is a long, the text is plain digits: id 42 gives "VIDEO.id = 42" and id -1 gives
     * "VIDEO.id = -1".
     */
    public final SqlDelightStatement VideoDetail(long id) {
      String sql =
          "SELECT VIDEO.id,\n" + "  VIDEO.title,\n" + "  VIDEO.description,\n" + "  VIDEO.duration,\n"
              + "  VIDEO.image,\n" + "  VIDEO.channel_id channelId,\n"
              + "  VIDEO.user_id userId,\n" + "  user.username,\n" + "  VIDEO.totalLikes,\n"
              + "  VIDEO.totalDislikes,\n" + "  VIDEO.viewCount,\n" + "  VIDEO.joinContest,\n"
              + "  VIDEO.publishedAt,\n" + "  Clip.id clipId,\n" + "  Clip.mediaUri,\n"
              + "  VIDEO.tagIds,\n" + "  VIDEO.tags\n" + "  FROM VIDEO, user, Clip\n"
              + "  WHERE VIDEO.id = Clip.video_id AND VIDEO.user_id = user.id AND\n"
              + "  VIDEO.id = " + id;
      List<String> args = new ArrayList<>();
      // Lists every table the query reads. The LinkedHashSet keeps their order and drops
      // duplicates, and the set is wrapped as unmodifiable.
      List<String> tables = new ArrayList<>();
      tables.add(TABLE_NAME);
      tables.add("user");
      tables.add("Clip");
      return new SqlDelightStatement(sql, args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(tables)));
    }

    /**
     * Passes this factory as the second argument, so the detail mapper decodes tag BLOBs with the
     * same adapters that Marshal used to encode them.
     */
    public final <R extends VideoDetailModel> VideoDetailMapper<R, T> videoDetailMapper(
        VideoDetailCreator<R> creator) {
      return new VideoDetailMapper<>(creator, this);
    }
  }
}
