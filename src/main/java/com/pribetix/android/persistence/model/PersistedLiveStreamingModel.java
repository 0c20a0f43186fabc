/*
 * Defines the SQLite schema and the SQL queries for a table of live-stream records, plus types
 * that move rows between Java objects and that table. Marshal collects a record's values into
 * ContentValues for writes. Mapper rebuilds a record from a cursor over the table's own columns.
 * Factory holds the caller's Creator, which Mapper uses, and hands out Marshal instances, the UGC
 * statement and mappers for the three joined queries. Each query joins the streamer's user row and
 * has its own row model, creator and mapper, which read cursor columns by position.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"}) public interface PersistedLiveStreamingModel {

  // The name keeps its backticks, so it can be put into SQL text as it stands but does not equal
  // the bare table name.
  String TABLE_NAME = "`persistedlivestreaming`";

  // The column constants hold bare names; of these, Marshal only uses CONCURRENT_USER as a key.
  String CAMPAIGNTEXT = "campaignText";

  String COMMENTCOUNT = "commentCount";

  String CONCURRENT_USER = "concurrent_user";

  String COVER = "cover";

  String DESCRIPTION = "description";

  String DISLIKE = "dislike";

  String ENDTIME = "endTime";

  String ID = "id";

  String IMAGE = "image";

  String LIKE = "like";

  String POSITION = "position";

  String STARTTIME = "startTime";

  String STREAMER_ID = "streamer_id";

  String STREAMTYPE = "streamType";

  String STREAMURL = "streamUrl";

  String TITLE = "title";

  // Column order here sets the cursor indexes that Mapper.map reads: campaignText is 0 and
  // concurrent_user is last, at 15. Only campaignText and description allow NULL, and id is the
  // primary key, so a second row with the same id conflicts with the first.
  String CREATE_TABLE = "CREATE TABLE `persistedlivestreaming` (\n"
      + "  `campaignText` TEXT,\n"
      + "  `commentCount` INTEGER NOT NULL,\n"
      + "  `cover` TEXT NOT NULL,\n"
      + "  `description` TEXT,\n"
      + "  `dislike` INTEGER NOT NULL,\n"
      + "  `endTime` TEXT NOT NULL,\n"
      + "  `id` INTEGER NOT NULL,\n"
      + "  `image` TEXT NOT NULL,\n"
      + "  `like` INTEGER NOT NULL,\n"
      + "  `position` INTEGER NOT NULL,\n"
      + "  `startTime` TEXT NOT NULL,\n"
      + "  `streamType` TEXT NOT NULL,\n"
      + "  `streamUrl` TEXT NOT NULL,\n"
      + "  `streamer_id` INTEGER NOT NULL,\n"
      + "  `title` TEXT NOT NULL,\n"
      + "  concurrent_user INTEGER NOT NULL,\n"
      + "  PRIMARY KEY (`id`)\n"
      + ")";

  // The inner join drops any stream whose streamer_id has no matching user row. The 15 selected
  // columns line up with All_contentMapper's indexes: u.id is at 7 and isVerified, renamed
  // terverifikasi, is at 11. Rows come back in ascending position order.
  String ALL_CONTENT = "select\n"
      + "     p.`id`,\n"
      + "     u.avatar,\n"
      + "     u.username,\n"
      + "     u.name,\n"
      + "     p.`image`,\n"
      + "     p.`title`,\n"
      + "     p.`streamUrl`,\n"
      + "     u.id,\n"
      + "     p.`description`,\n"
      + "     p.`commentCount`,\n"
      + "     p.`startTime`,\n"
      + "     u.isVerified as terverifikasi,\n"
      + "     p.`endTime`,\n"
      + "     p.`streamType`,\n"
      + "     p.concurrent_user\n"
      + "   from `persistedlivestreaming` p\n"
      + "   join user u on (p.`streamer_id` = u.id)\n"
      + "   order by p.`position` ASC";

  // Same columns and order as ALL_CONTENT, minus UGC streams. The pattern has no wildcards, so NOT
  // LIKE acts as an inequality, and in SQLite it ignores ASCII case, so a type of 'ugcstream' is
  // dropped as well.
  String IGC_CONTENT = "select\n"
      + "   p.`id`,\n"
      + "   u.avatar,\n"
      + "   u.username,\n"
      + "   u.name,\n"
      + "   p.`image`,\n"
      + "   p.`title`,\n"
      + "   p.`streamUrl`,\n"
      + "   u.id,\n"
      + "   p.`description`,\n"
      + "   p.`commentCount`,\n"
      + "   p.`startTime`,\n"
      + "   u.isVerified as terverifikasi,\n"
      + "   p.`endTime`,\n"
      + "   p.`streamType`,\n"
      + "   p.concurrent_user\n"
      + " from `persistedlivestreaming` p\n"
      + " join user u on (p.`streamer_id` = u.id)\n"
      + " where\n"
      + "  p.`streamType` not like 'UGCStream'\n"
      + "  order by p.`position` ASC";

  // Opposite filter to IGC_CONTENT, but '=' is case-sensitive. The bound argument leaves out one
  // user's own streams, and the newest startTime comes first. If strftime cannot parse a startTime
  // it yields NULL, and because SQLite sorts NULL lowest, such rows come last in descending order.
  String UGC_GENERATED_CONTENT = "select\n"
      + "  p.`id` as id,\n"
      + "  u.avatar as avatar,\n"
      + "  u.username as userName,\n"
      + "  u.name as displayName,\n"
      + "  p.`image` as image,\n"
      + "  p.`title` as title,\n"
      + "  p.`streamUrl` as streamUrl,\n"
      + "  u.id as streamerId,\n"
      + "  p.`description` as description,\n"
      + "  p.`commentCount` as commentCount,\n"
      + "  p.`startTime` as startTime,\n"
      + "  u.isVerified as terverifikasi,\n"
      + "  p.`endTime` as endTime,\n"
      + "  p.`streamType` as streamType,\n"
      + "  p.concurrent_user as concurrentUser\n"
      + "from `persistedlivestreaming` p\n"
      + "join user u on (p.`streamer_id` = u.id)\n"
      + "where\n"
      + " p.`streamType` = 'UGCStream'\n"
      + " AND u.id <> ?\n"
      + "order by\n"
      + "strftime('%Y-%m-%d %H:%M:%S', p.`startTime`) desc";

  // Accessors match the table columns. campaignText and description may return null; the others
  // map to NOT NULL columns.
  String campaignText();

  int commentCount();

  int concurrent_user();

  String cover();

  String description();

  int dislike();

  String endTime();

  long id();

  String image();

  int like();

  int position();

  String startTime();

  String streamType();

  String streamUrl();

  long streamer_id();

  String title();

  // Argument order is the table's column order, with concurrent_user last, and Mapper.map passes
  // its values in exactly this order.
  interface Creator<T extends PersistedLiveStreamingModel> {
    T create(String campaignText, int commentCount, String cover,
        String description, int dislike, String endTime, long id,
        String image, int like, int position, String startTime,
        String streamType, String streamUrl, long streamer_id,
        String title, int concurrent_user);
  }

  // Builds the ContentValues for an insert or update. Each setter overwrites its own key and
  // returns this, so calls can be chained.
  final class Marshal {
    /**
     * asContentValues returns this same object, so setter calls made after it change the values
     * already handed out.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With null, no keys are set, so the caller can write only chosen columns, such as position
     * alone for an update. A non-null value copies all 16 columns.
     */
    Marshal(PersistedLiveStreamingModel value) {
      if (value != null) {
        campaignText(value.campaignText());

        commentCount(value.commentCount());

        cover(value.cover());

        description(value.description());

        dislike(value.dislike());

        endTime(value.endTime());

        id(value.id());

        image(value.image());

        like(value.like());

        position(value.position());

        startTime(value.startTime());

        streamType(value.streamType());

        streamUrl(value.streamUrl());

        streamer_id(value.streamer_id());

        title(value.title());

        concurrent_user(value.concurrent_user());
      }
    }

    public final Marshal campaignText(String campaignText) {
      // Keys carry backticks, matching the quoted column names in CREATE_TABLE.
      contentValues.put("`campaignText`", campaignText);
      return this;
    }

    public final Marshal commentCount(int commentCount) {
      contentValues.put("`commentCount`", commentCount);
      return this;
    }

    public final Marshal concurrent_user(int concurrent_user) {
      // This key has no backticks, matching the column that CREATE_TABLE declares unquoted.
      contentValues.put(CONCURRENT_USER, concurrent_user);
      return this;
    }

    public final Marshal cover(String cover) {
      contentValues.put("`cover`", cover);
      return this;
    }

    public final Marshal description(String description) {
      contentValues.put("`description`", description);
      return this;
    }

    public final Marshal dislike(int dislike) {
      contentValues.put("`dislike`", dislike);
      return this;
    }

    public final Marshal endTime(String endTime) {
      contentValues.put("`endTime`", endTime);
      return this;
    }

    public final Marshal id(long id) {
      contentValues.put("`id`", id);
      return this;
    }

    public final Marshal image(String image) {
      contentValues.put("`image`", image);
      return this;
    }

    public final Marshal like(int like) {
      contentValues.put("`like`", like);
      return this;
    }

    public final Marshal position(int position) {
      contentValues.put("`position`", position);
      return this;
    }

    public final Marshal startTime(String startTime) {
      contentValues.put("`startTime`", startTime);
      return this;
    }

    public final Marshal streamType(String streamType) {
      contentValues.put("`streamType`", streamType);
      return this;
    }

    public final Marshal streamUrl(String streamUrl) {
      contentValues.put("`streamUrl`", streamUrl);
      return this;
    }

    public final Marshal streamer_id(long streamer_id) {
      contentValues.put("`streamer_id`", streamer_id);
      return this;
    }

    public final Marshal title(String title) {
      contentValues.put("`title`", title);
      return this;
    }

    public final ContentValues asContentValues() {
      return contentValues;
    }
  }

  // Turns one cursor row laid out in CREATE_TABLE column order, as a select of all columns gives,
  // into a model through the factory's creator.
  final class Mapper<T extends PersistedLiveStreamingModel> implements RowMapper<T> {
    private final Factory<T> persistedLiveStreamingModelFactory;

    public Mapper(Factory<T> persistedLiveStreamingModelFactory) {
      this.persistedLiveStreamingModelFactory = persistedLiveStreamingModelFactory;
    }

    @Override public final T map(Cursor cursor) {
      // Indexes follow table position, not creator argument order: id is 6 because six columns
      // come before it in CREATE_TABLE.
      long id = cursor.getLong(6);

      long streamer_id = cursor.getLong(13);

      String cover = cursor.getString(2);

      String image = cursor.getString(7);

      String streamUrl = cursor.getString(12);

      String streamType = cursor.getString(11);

      String title = cursor.getString(14);

      int commentCount = cursor.getInt(1);

      String startTime = cursor.getString(10);

      String endTime = cursor.getString(5);

      // Only the two nullable columns are checked with isNull first.
      String campaignText = cursor.isNull(0) ? null : cursor.getString(0);

      String description = cursor.isNull(3) ? null : cursor.getString(3);

      int position = cursor.getInt(9);

      int like = cursor.getInt(8);

      int dislike = cursor.getInt(4);

      int concurrent_user = cursor.getInt(15);

      // The creator is read from the factory on every call, so the factory must have been given a
      // non-null creator.
      return persistedLiveStreamingModelFactory.creator.create(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position, startTime, streamType, streamUrl, streamer_id, title, concurrent_user);
    }
  }

  // Holds the creator that Mapper uses, and provides Marshal instances, the UGC statement and the
  // mappers for the joined queries.
  final class Factory<T extends PersistedLiveStreamingModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public final Marshal marshal(PersistedLiveStreamingModel value) {
      return new Marshal(value);
    }

    @Deprecated
    public final Marshal marshal() {
      return new Marshal(null);
    }

    /** Mapper for rows of the IGC_CONTENT query. */
    public final <R extends Igc_contentModel> Igc_contentMapper<R> igc_contentMapper(
        Igc_contentCreator<R> igc_contentCreator) {
      return new Igc_contentMapper<>(igc_contentCreator);
    }

    /**
     * For example, userId 42 puts "AND u.id <> 42" into the SQL, and args becomes an empty array.
     * The ordered set names the two tables the query reads.
     */
    public final SqlDelightStatement ugc_generated_content(long userId) {
      List<String> args = new ArrayList<>();
      // The user id is written into the statement itself, so no bind arguments are added.
      return new SqlDelightStatement("select\n"
          + "  p.`id` as id,\n"
          + "  u.avatar as avatar,\n"
          + "  u.username as userName,\n"
          + "  u.name as displayName,\n"
          + "  p.`image` as image,\n"
          + "  p.`title` as title,\n"
          + "  p.`streamUrl` as streamUrl,\n"
          + "  u.id as streamerId,\n"
          + "  p.`description` as description,\n"
          + "  p.`commentCount` as commentCount,\n"
          + "  p.`startTime` as startTime,\n"
          + "  u.isVerified as terverifikasi,\n"
          + "  p.`endTime` as endTime,\n"
          + "  p.`streamType` as streamType,\n"
          + "  p.concurrent_user as concurrentUser\n"
          + "from `persistedlivestreaming` p\n"
          + "join user u on (p.`streamer_id` = u.id)\n"
          + "where\n"
          + " p.`streamType` = 'UGCStream'\n"
          + " AND u.id <> " + userId + "\n"
          + "order by\n"
          + "strftime('%Y-%m-%d %H:%M:%S', p.`startTime`) desc",
          args.toArray(new String[args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("`persistedlivestreaming`", "user"))));
    }

    /** Mapper for rows of the ugc_generated_content query. */
    public final <R extends Ugc_generated_contentModel> Ugc_generated_contentMapper<R> ugc_generated_contentMapper(
        Ugc_generated_contentCreator<R> ugc_generated_contentCreator) {
      return new Ugc_generated_contentMapper<>(ugc_generated_contentCreator);
    }

    /** Mapper for rows of the ALL_CONTENT query. */
    public final <R extends All_contentModel> All_contentMapper<R> all_contentMapper(
        All_contentCreator<R> all_contentCreator) {
      return new All_contentMapper<>(all_contentCreator);
    }
  }

  /** Row of the IGC_CONTENT query. */
  interface Igc_contentModel {
    long id();

    long id_();

    String username();

    String name();

    String image();

    String title();

    String streamUrl();

    String description();

    int commentCount();

    String startTime();

    boolean terverifikasi();

    String endTime();

    String streamType();

    String avatar();

    int concurrent_user();
  }

  interface Igc_contentCreator<T extends Igc_contentModel> {
    T create(long id, String avatar, String username, String name,
        String image, String title, String streamUrl, long streamerId3,
        String description, int commentCount, String startTime,
        boolean terverifikasi, String endTime, String streamType,
        int concurrent_user);
  }

  // Indexes follow the select list of IGC_CONTENT, not a table's column order.
  final class Igc_contentMapper<T extends Igc_contentModel> implements RowMapper<T> {
    private final Igc_contentCreator<T> creator;

    public Igc_contentMapper(Igc_contentCreator<T> creator) {
      this.creator = creator;
    }

    @Override public final T map(Cursor cursor) {
      long id = cursor.getLong(0);

      // Column 7 is u.id, the joined streamer's id. It goes to the creator as streamerId3 and is
      // exposed by the model as id_().
      long streamerId3 = cursor.getLong(7);

      String username = cursor.getString(2);

      String name = cursor.getString(3);

      String image = cursor.getString(4);

      String title = cursor.getString(5);

      String streamUrl = cursor.getString(6);

      String description = cursor.isNull(8) ? null : cursor.getString(8);

      int commentCount = cursor.getInt(9);

      String startTime = cursor.getString(10);

      // True only when the stored value is exactly 1; any other integer, such as 0 or 2, gives
      // false.
      boolean terverifikasi = cursor.getInt(11) == 1;

      String endTime = cursor.getString(12);

      String streamType = cursor.getString(13);

      // avatar is column 1 but is read late; the creator still receives it as its second argument.
      String avatar = cursor.getString(1);

      int concurrent_user = cursor.getInt(14);

      return creator.create(id, avatar, username, name, image, title, streamUrl, streamerId3, description, commentCount, startTime, terverifikasi, endTime, streamType, concurrent_user);
    }
  }

  /** Row of the ugc_generated_content query. */
  interface Ugc_generated_contentModel {
    long id();

    long streamerId();

    String userName();

    String displayName();

    String image();

    String title();

    String streamUrl();

    String description();

    int commentCount();

    String startTime();

    boolean terverifikasi();

    String endTime();

    String streamType();

    String avatar();

    int concurrentUser();
  }

  interface Ugc_generated_contentCreator<T extends Ugc_generated_contentModel> {
    T create(long id, String avatar, String userName, String displayName,
        String image, String title, String streamUrl, long streamerId,
        String description, int commentCount, String startTime,
        boolean terverifikasi, String endTime, String streamType,
        int concurrentUser);
  }

  // Reads by position, so the aliases in the UGC query do not affect it; the layout matches the
  // other two joined queries.
  final class Ugc_generated_contentMapper<T extends Ugc_generated_contentModel>
      implements RowMapper<T> {
    private final Ugc_generated_contentCreator<T> creator;

    public Ugc_generated_contentMapper(Ugc_generated_contentCreator<T> creator) {
      this.creator = creator;
    }

    @Override public final T map(Cursor cursor) {
      long id = cursor.getLong(0);

      // Column 7 is u.id, the stream owner. The query has already excluded the id passed to
      // ugc_generated_content.
      long streamerId = cursor.getLong(7);

      String userName = cursor.getString(2);

      String displayName = cursor.getString(3);

      String image = cursor.getString(4);

      String title = cursor.getString(5);

      String streamUrl = cursor.getString(6);

      String description = cursor.isNull(8) ? null : cursor.getString(8);

      int commentCount = cursor.getInt(9);

      String startTime = cursor.getString(10);

      boolean terverifikasi = cursor.getInt(11) == 1;

      String endTime = cursor.getString(12);

      String streamType = cursor.getString(13);

      String avatar = cursor.getString(1);

      int concurrentUser = cursor.getInt(14);

      return creator.create(id, avatar, userName, displayName, image, title, streamUrl, streamerId, description, commentCount, startTime, terverifikasi, endTime, streamType, concurrentUser);
    }
  }

  /** Row of the ALL_CONTENT query. */
  interface All_contentModel {
    long id();

    long id_();

    String username();

    String name();

    String image();

    String title();

    String streamUrl();

    String description();

    int commentCount();

    String startTime();

    boolean terverifikasi();

    String endTime();

    String streamType();

    String avatar();

    int concurrent_user();
  }

  interface All_contentCreator<T extends All_contentModel> {
    T create(long id, String avatar, String username, String name,
        String image, String title, String streamUrl, long streamerId2,
        String description, int commentCount, String startTime,
        boolean terverifikasi, String endTime, String streamType,
        int concurrent_user);
  }

  // Same column layout and boolean rule as Igc_contentMapper, applied to ALL_CONTENT rows in
  // position order.
  final class All_contentMapper<T extends All_contentModel> implements RowMapper<T> {
    private final All_contentCreator<T> creator;

    public All_contentMapper(All_contentCreator<T> creator) {
      this.creator = creator;
    }

    @Override public final T map(Cursor cursor) {
      long id = cursor.getLong(0);

      long streamerId2 = cursor.getLong(7);

      String username = cursor.getString(2);

      String name = cursor.getString(3);

      String image = cursor.getString(4);

      String title = cursor.getString(5);

      String streamUrl = cursor.getString(6);

      String description = cursor.isNull(8) ? null : cursor.getString(8);

      int commentCount = cursor.getInt(9);

      String startTime = cursor.getString(10);

      boolean terverifikasi = cursor.getInt(11) == 1;

      String endTime = cursor.getString(12);

      String streamType = cursor.getString(13);

      String avatar = cursor.getString(1);

      int concurrent_user = cursor.getInt(14);

      return creator.create(id, avatar, username, name, image, title, streamUrl, streamerId2, description, commentCount, startTime, terverifikasi, endTime, streamType, concurrent_user);
    }
  }
}
