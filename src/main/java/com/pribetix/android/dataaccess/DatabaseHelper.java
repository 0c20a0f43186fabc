/*
 * SQLite open helper that creates, upgrades and clears the app's local database. ORMLite builds
 * tables for the annotated model classes, while the remaining tables are created with raw SQL in
 * onCreate. onUpgrade drops the cached tables and calls onCreate again, so statements that can
 * meet a surviving table use IF NOT EXISTS. The DAO getters route through the private getDao and
 * report lookup failures as SQLException.
 */
package com.pribetix.android.dataaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.Authentication;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.Clip;
import com.pribetix.android.model.Comment;
import com.pribetix.android.model.Notification;
import com.pribetix.android.model.Profile;
import com.pribetix.android.model.User;
import com.pribetix.android.model.Video;
import com.pribetix.android.model.VideoVote;
import com.pribetix.android.model.ViewedVideo;
import com.pribetix.android.persistence.model.FollowedUser;
import com.pribetix.android.persistence.model.PersistedHeadline;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

  // increment the version if the schema changes.

  public static final int DATABASE_VERSION = 67;
  /**
   * Passed to the open helper by the public constructor together with DATABASE_VERSION.
   */
  public static final String DATABASE_NAME = "vidio.db";
  /**
   * The three VERSION_ constants are only compared against oldVersion in onUpgrade to decide
   * whether Profile and Authentication survive.
   */
  public static final int VERSION_THAT_FIX_AUTHENTICATION = 51;
  public static final int VERSION_MIGRATE_AUTHENTICATION_INTO_SQLDELIGHT = 62;
  public static final int VERSION_ADD_BROADCASTER_INTO_PROFILE = 65;

  // the DAO object we use to access the User table
  private Dao<User, Integer> userDao = null;
  /**
   * Each field is handed to getDao, which returns it when non-null and otherwise asks ORMLite for
   * the DAO.
   */
  private Dao<Video, Integer> videoDao = null;
  private Dao<Clip, Integer> clipDao = null;
  private Dao<Channel, Integer> channelDao = null;
  private Dao<Notification, Integer> notificationDao = null;

  public DatabaseHelper(Context context) {
    this(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Lets a subclass or caller open a database with another name, cursor factory or version.
   */
  protected DatabaseHelper(Context context, String databaseName,
      SQLiteDatabase.CursorFactory factory, int databaseVersion) {
    super(context, databaseName, factory, databaseVersion);
  }

  /**
   * Empties the cached content tables in this order. Category and persistedlivestreaming have no
   * mapped class here, so they are cleared with raw DELETE. Authentication, Profile,
   * persistedaudio, channelVideo, HistorySearch, SECTION, SECTION_VIDEO, GROUPS and TAGS are left
   * as they are.
   */
  public void clearAllData() {
    clearData(User.class);
    clearData(Video.class);
    clearData(Clip.class);
    clearData(Channel.class);
    clearData(Comment.class);
    clearData(Notification.class);
    clearData(VideoVote.class);
    getWritableDatabase().execSQL("DELETE" + " FROM `persistedlivestreaming`");
    getWritableDatabase().execSQL("DELETE" + " FROM Category");
    clearData(FollowedUser.class);
    clearData(PersistedHeadline.class);
    clearData(ViewedVideo.class);
  }

  /**
   * Removes the signed-in user's data: credentials, profile, notifications, followed users and
   * viewed videos, while cached videos and channels stay. A null where clause makes delete remove
   * every row.
   */
  public void clearCredential() {
    getWritableDatabase().delete("Authentication", null, new String[0]);
    clearData(Notification.class);
    getWritableDatabase().delete("Profile", null, new String[0]);
    clearData(FollowedUser.class);
    clearData(ViewedVideo.class);
  }

  /**
   * A failure is logged and swallowed, so a sequence of clearData calls goes on to the next table.
   */
  public void clearData(Class type) {
    try {
      TableUtils.clearTable(getConnectionSource(), type);
    } catch (java.sql.SQLException e) {
      DebugLogger.error("Error", e);
    }
  }

  @Override public void close() {
    super.close();
  }

  public Dao<Channel, Integer> getChannelDao() throws java.sql.SQLException {
    return getDao(this.channelDao, Channel.class);
  }

  public Dao<Clip, Integer> getClipDao() throws java.sql.SQLException {
    return getDao(this.clipDao, Clip.class);
  }

  public Dao<Notification, Integer> getNotificationDao() throws java.sql.SQLException {
    return getDao(notificationDao, Notification.class);
  }

  /**
   * These use ORMLite's runtime-exception DAO, so callers need no checked SQLException handling.
   */
  public RuntimeExceptionDao<Channel, Integer> getRuntimeExceptionChannelDao() {
    return getRuntimeExceptionDao(Channel.class);
  }

  public RuntimeExceptionDao<Clip, Integer> getRuntimeExceptionClipDao() {
    return getRuntimeExceptionDao(Clip.class);
  }

  public Dao<User, Integer> getUserDao() throws java.sql.SQLException {
    return getDao(this.userDao, User.class);
  }

  public Dao<Video, Integer> getVideoDao() throws java.sql.SQLException {
    return getDao(this.videoDao, Video.class);
  }

  /**
   * FollowedUser, ViewedVideo, Authentication and Profile use the if-not-exists form because
   * onUpgrade may keep those tables and then calls this method. The other tables are always
   * dropped first, so a plain CREATE is enough for them.
   */
  @Override public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    try {
      TableUtils.createTable(connectionSource, User.class);
      TableUtils.createTable(connectionSource, Video.class);
      TableUtils.createTable(connectionSource, Clip.class);
      TableUtils.createTable(connectionSource, Channel.class);
      TableUtils.createTable(connectionSource, Comment.class);
      TableUtils.createTable(connectionSource, Notification.class);
      TableUtils.createTable(connectionSource, VideoVote.class);
      TableUtils.createTableIfNotExists(connectionSource, FollowedUser.class);
      TableUtils.createTable(connectionSource, PersistedHeadline.class);
      TableUtils.createTableIfNotExists(connectionSource, ViewedVideo.class);

      sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Authentication (\n"
          + "  id INTEGER PRIMARY KEY NOT NULL,\n"
          + "  token TEXT NOT NULL,\n"
          + "  email TEXT NOT NULL\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Profile (\n"
          + "id INTEGER NOT NULL,\n"
          + "avatar TEXT ,\n"
          + "birthdate TEXT ,\n"
          + "channelsCount INTEGER NOT NULL DEFAULT 0,\n"
          + "coverUrl TEXT ,\n"
          + "currentSignInAt TEXT ,\n"
          + "description TEXT ,\n"
          + "displayName TEXT ,\n"
          + "email TEXT ,\n"
          + "followerCount INTEGER NOT NULL DEFAULT 0,\n"
          + "followingCount INTEGER NOT NULL DEFAULT 0,\n"
          + "fullName TEXT ,\n"
          + "gender TEXT ,\n"
          + "isEmailVerified INTEGER NOT NULL DEFAULT 0,\n"
          + "isPhoneVerified INTEGER NOT NULL DEFAULT 0,\n"
          + "lastSignInAt TEXT ,\n"
          + "phone TEXT,\n"
          + "totalVideosPublished INTEGER NOT NULL DEFAULT 0,\n"
          + "username TEXT,\n"
          + "verifiedUgc INTEGER NOT NULL DEFAULT 0,\n"
          + "broadcaster INTEGER NOT NULL DEFAULT 0,\n"
          + "PRIMARY KEY (id))");
      sqLiteDatabase.execSQL("CREATE TABLE Category (\n"
          + "  id INTEGER PRIMARY KEY NOT NULL,\n"
          + "  name TEXT NOT NULL,\n"
          + "  position INTEGER NOT NULl\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE `persistedlivestreaming` (\n"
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
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE persistedaudio(\n"
          + "  audioId INTEGER PRIMARY KEY NOT NULL,\n"
          + "  title TEXT NOT NULL,\n"
          + "  artist TEXT NOT NULL,\n"
          + "  uploader TEXT,\n"
          + "  previewImage TEXT,\n"
          + "  duration INTEGER NOT NULL,\n"
          + "  remoteUrl TEXT NOT NULL,\n"
          + "  localUrl TEXT,\n"
          + "  percentage INTEGER NOT NULL,\n"
          + "  status INTEGER NOT NULL\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE channelVideo(\n"
          + "  channelID INTEGER NOT NULL,\n"
          + "  videoID INTEGER NOT NULL,\n"
          + "  position INTEGER NOT NULL,\n"
          + "  PRIMARY KEY (channelID,videoID)\n"
          + "  )");
      sqLiteDatabase.execSQL("CREATE TABLE HistorySearch(\n"
          + "    search TEXT PRIMARY KEY NOT NULL,\n"
          + "    time INTEGER NOT NULL\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE SECTION (\n"
          + "  uuid TEXT NOT NULL,\n"
          + "  category_id INTEGER NOT NULL,\n"
          + "  position INTEGER NOT NULL,\n"
          + "  name TEXT NOT NULL,\n"
          + "  PRIMARY KEY (category_id, position)\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE SECTION_VIDEO (\n"
          + "  sectionCategoryId INTEGER NOT NULL,\n"
          + "  sectionCategoryPosition INTEGER NOT NULL,\n"
          + "  position INTEGER NOT NULL,\n"
          + "  videoId INTEGER NOT NULL\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE GROUPS(\n"
          + "  id INTEGER PRIMARY KEY NOT NULL,\n"
          + "  name TEXT NOT NULL\n"
          + ")");
      sqLiteDatabase.execSQL("CREATE TABLE TAGS(\n"
          + "  id INTEGER NOT NULL,\n"
          + "  name TEXT NOT NULL,\n"
          + "  id_category INTEGER not NULL,\n"
          + "  PRIMARY KEY (id,id_category)\n"
          + ")");
    } catch (java.sql.SQLException e) {
      // Rethrown unchecked, so a failed ORMLite table creation aborts opening the database instead
      // of leaving a partial schema.
      throw new RuntimeException(e);
    }
  }

  /**
   * Any version change drops all cached content tables and rebuilds them through onCreate, so
   * cached data is lost on upgrade. FollowedUser and ViewedVideo are never dropped here.
   */
  @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase,
      ConnectionSource connectionSource, int oldVersion, int newVersion) {
    try {
      DebugLogger.debug(DatabaseHelper.class.getName(), "onUpgrade");

      TableUtils.dropTable(connectionSource, User.class, true);
      TableUtils.dropTable(connectionSource, Video.class, true);
      TableUtils.dropTable(connectionSource, Clip.class, true);
      TableUtils.dropTable(connectionSource, Channel.class, true);
      TableUtils.dropTable(connectionSource, Comment.class, true);
      TableUtils.dropTable(connectionSource, Notification.class, true);
      TableUtils.dropTable(connectionSource, VideoVote.class, true);
      TableUtils.dropTable(connectionSource, PersistedHeadline.class, true);

      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Category");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SECTION");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SECTION_VIDEO");
      sqLiteDatabase.execSQL("DROP TABLE IF" + " EXISTS `persistedlivestreaming`");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS  persistedaudio");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS  channelVideo");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS  HistorySearch");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS  GROUPS");
      sqLiteDatabase.execSQL("DROP TABLE IF EXISTS  TAGS");

      // Because 65 >= 62 > 51, the whole condition reduces to oldVersion >= 65. For example,
      // upgrading from 64 drops and rebuilds Profile and Authentication, while upgrading from 66
      // keeps them with their rows.
      if (oldVersion > VERSION_THAT_FIX_AUTHENTICATION
          && oldVersion >= VERSION_MIGRATE_AUTHENTICATION_INTO_SQLDELIGHT
          && oldVersion >= VERSION_ADD_BROADCASTER_INTO_PROFILE) {
        // Profile and Authentication are kept as they are.
      } else {
        // older schemas also rebuild Profile and Authentication
        TableUtils.dropTable(connectionSource, Profile.class, true);
        TableUtils.dropTable(connectionSource, Authentication.class, true);
      }

      // Recreates every dropped table; the if-not-exists statements skip the tables that were
      // kept.
      onCreate(sqLiteDatabase, connectionSource);
    } catch (java.sql.SQLException e) {
      // A SQLException from any drop skips the remaining drops and onCreate and is only logged.
      DebugLogger.error(DatabaseHelper.class.getName(), "Can't drop database", e);
    }
  }

  /**
   * Returns m when it is non-null; otherwise looks up the DAO for attachedClass. A failed lookup
   * is logged and rethrown to the caller.
   */
  private <T> T getDao(T m, Class attachedClass) throws java.sql.SQLException {
    // This two-argument overload wraps the inherited getDao(Class), adding the null check and
    // logging.
    if (m == null) {
      try {
        m = (T) getDao(attachedClass);
      } catch (java.sql.SQLException e) {
        DebugLogger.error("Error", e);
        throw e;
      }
    }
    return m;
  }
}
