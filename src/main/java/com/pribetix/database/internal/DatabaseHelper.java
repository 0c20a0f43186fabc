/*
 * Owns the app's SQLite schema through ORMLite: onCreate builds mapped tables with TableUtils and
 * the rest with raw SQL, and onUpgrade drops nearly everything and then calls onCreate to rebuild
 * it. Stored data therefore does not survive a version bump, except the Authentication and Profile
 * tables when the old version is 65 or higher. The clear methods empty rows but keep the schema.
 * The deprecated DAO getters fetch DAOs through getDao.
 */
package com.pribetix.database.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pribetix.android.model.Authentication;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.Clip;
import com.pribetix.android.model.Comment;
import com.pribetix.android.model.Notification;
import com.pribetix.android.model.Profile;
import com.pribetix.android.model.User;
import com.pribetix.android.model.Video;
import com.pribetix.android.persistence.model.FollowedUser;
import com.pribetix.android.persistence.model.PersistedHeadline;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Raising this value makes SQLiteOpenHelper run onUpgrade on databases stored with a lower
     * version. The public constructor passes the literal 87, so both must be changed together.
     */
    public static final int DATABASE_VERSION = 87;
    /**
     * Thresholds for dropping Profile and Authentication in onUpgrade. Because 51 and 62 are both
     * below 65, that check holds exactly when oldVersion < 65.
     */
    private static final int VERSION_ADD_BROADCASTER_INTO_PROFILE = 65;
    private static final int VERSION_MIGRATE_AUTHENTICATION_INTO_SQLDELIGHT = 62;
    private static final int VERSION_THAT_FIX_AUTHENTICATION = 51;
    private static final String DATABASE_NAME = "vidio.db";
    /**
     * Slots handed to getDao. The public constructor sets them to null, and getDao only reads
     * them.
     */
    private Dao<Channel, Integer> channelDao;
    private Dao<Clip, Integer> clipDao;
    private Dao<Notification, Integer> notificationDao;
    private Dao<User, Integer> userDao;
    private Dao<Video, Integer> videoDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 87);
        this.userDao = null;
        this.videoDao = null;
        this.clipDao = null;
        this.channelDao = null;
        this.notificationDao = null;
    }

    /**
     * Lets a subclass choose the file name, cursor factory and schema version instead of the fixed
     * ones.
     */
    protected DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Returns the given DAO if it is non-null. Otherwise it looks one up without storing it in the
     * field. On SQLException it logs and rethrows it to the caller.
     */
    private <T> T getDao(T dao, Class cls) throws SQLException {
        if (dao == null) {
            try {
                // Unchecked cast: the caller's declared DAO type must match cls, or a
                // ClassCastException surfaces later at the use site.
                return (T) getDao(cls);
            } catch (SQLException e) {
                Log.w("Error", e);
                throw e;
            }
        }
        return dao;
    }

    /**
     * Runs the ORMLite clears first, then the raw-SQL tables, then the credential tables. A failed
     * clearData is only logged, so the later steps still run. A failing execSQL throws an
     * unchecked android SQLException and stops the sequence.
     */
    public void clearAllData() {
        clearData(User.class);
        clearData(Video.class);
        clearData(Clip.class);
        clearData(com.pribetix.android.model.VideoVote.class);
        clearData(Channel.class);
        clearData(Comment.class);
        // Category and WatchHistory have no ORMLite class here, so they are emptied with plain
        // DELETE statements.
        getWritableDatabase().execSQL("DELETE FROM Category");
        getWritableDatabase().execSQL("DELETE FROM WatchHistory");
        clearCredential();
    }

    public void clearCredential() {
        // A null where clause deletes every row. The empty argument array matches the absence of
        // placeholders.
        getWritableDatabase().delete("Authentication", null, new String[0]);
        getWritableDatabase().delete("Profile", null, new String[0]);
        clearData(Notification.class);
        clearData(FollowedUser.class);
    }

    /**
     * Errors are logged rather than thrown, so a caller cannot tell whether the table was actually
     * emptied.
     */
    public <T> void clearData(Class<T> cls) {
        try {
            TableUtils.clearTable(getConnectionSource(), cls);
        } catch (SQLException e) {
            Log.w("Error", e);
        }
    }

    @Override // com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper, android.database.sqlite.SQLiteOpenHelper
    public void close() {
        super.close();
    }

    /**
     * Each getter goes through getDao and throws SQLException if ORMLite cannot build the DAO.
     */
    @Deprecated
    public Dao<Channel, Integer> getChannelDao() throws SQLException {
        return getDao(this.channelDao, Channel.class);
    }

    @Deprecated
    public Dao<Clip, Integer> getClipDao() throws SQLException {
        return getDao(this.clipDao, Clip.class);
    }

    @Deprecated
    public Dao<Notification, Integer> getNotificationDao() throws SQLException {
        return getDao(this.notificationDao, Notification.class);
    }

    /**
     * Unlike the other getters, this one wraps checked SQLExceptions as runtime exceptions instead
     * of declaring them.
     */
    @Deprecated
    public RuntimeExceptionDao<Clip, Integer> getRuntimeExceptionClipDao() {
        return getRuntimeExceptionDao(Clip.class);
    }

    @Deprecated
    public Dao<User, Integer> getUserDao() throws SQLException {
        return getDao(this.userDao, User.class);
    }

    @Deprecated
    public Dao<Video, Integer> getVideoDao() throws SQLException {
        return getDao(this.videoDao, Video.class);
    }

    /**
     * Category, HistorySearch, SECTION, SECTION_VIDEO, GROUPS, TAGS, comment, WatchHistory,
     * Sticker and the trigger lack IF NOT EXISTS. Running this on a database that still has them
     * throws, which is why onUpgrade drops them first.
     */
    @Override // com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Video.class);
            TableUtils.createTable(connectionSource, Clip.class);
            TableUtils.createTable(connectionSource, Channel.class);
            TableUtils.createTable(connectionSource, Notification.class);
            TableUtils.createTableIfNotExists(connectionSource, FollowedUser.class);
            // ExploreOrmlitePersistor keeps the explore headlines here (the version-67 copy of
            // this helper created it).
            TableUtils.createTableIfNotExists(connectionSource, PersistedHeadline.class);
            // Authentication and Profile use IF NOT EXISTS because onUpgrade keeps them when
            // oldVersion is 65 or higher, and this rebuild must then tolerate their existing
            // tables.
            database.execSQL("CREATE TABLE IF NOT EXISTS Authentication (\n  id INTEGER PRIMARY KEY NOT NULL,\n  token TEXT NOT NULL,\n  email TEXT NOT NULL\n\n)");
            database.execSQL("CREATE TABLE IF NOT EXISTS Profile (\n  id INTEGER NOT NULL,\n  avatar TEXT,\n  birthdate TEXT,\n  channelsCount INTEGER NOT NULL DEFAULT 0,\n  coverUrl TEXT,\n  currentSignInAt TEXT,\n  description TEXT,\n  displayName TEXT,\n  email TEXT,\n  followerCount INTEGER NOT NULL DEFAULT 0,\n  followingCount INTEGER NOT NULL DEFAULT 0,\n  fullName TEXT,\n  gender TEXT,\n  isEmailVerified INTEGER NOT NULL DEFAULT 0,\n  isPhoneVerified INTEGER NOT NULL DEFAULT 0,\n  lastSignInAt TEXT,\n  phone TEXT,\n  totalVideosPublished INTEGER NOT NULL DEFAULT 0,\n  username TEXT,\n  verifiedUgc INTEGER NOT NULL DEFAULT 0,\n  broadcaster INTEGER NOT NULL DEFAULT 0,\n  PRIMARY KEY (id)\n)");
            database.execSQL("CREATE TABLE Category (\n  id INTEGER PRIMARY KEY NOT NULL,\n  name TEXT NOT NULL,\n  icon_url TEXT NOT NULL,\n  position INTEGER NOT NULl\n)");
            database.execSQL("CREATE TABLE HistorySearch(\n    search TEXT PRIMARY KEY NOT NULL,\n    time INTEGER NOT NULL\n)");
            database.execSQL("CREATE TABLE SECTION (\n  uuid TEXT NOT NULL,\n  category_id INTEGER NOT NULL,\n  position INTEGER NOT NULL,\n  name TEXT NOT NULL,\n  PRIMARY KEY (category_id, position)\n)");
            database.execSQL("CREATE TABLE SECTION_VIDEO (\n  sectionCategoryId INTEGER NOT NULL,\n  sectionCategoryPosition INTEGER NOT NULL,\n  position INTEGER NOT NULL,\n  videoId INTEGER NOT NULL\n)");
            database.execSQL("CREATE TABLE GROUPS(\n  id INTEGER PRIMARY KEY NOT NULL,\n  name TEXT NOT NULL\n)");
            database.execSQL("CREATE TABLE TAGS(\n  id INTEGER NOT NULL,\n  name TEXT NOT NULL,\n  id_category INTEGER not NULL,\n  PRIMARY KEY (id,id_category)\n)");
            database.execSQL("CREATE TABLE comment(\n  id INTEGER PRIMARY KEY NOT NULL,\n  content TEXT NOT NULL,\n  creationDate TEXT NOT NULL,\n  user_id INTEGER NOT NULL,\n  video_id INTEGER NOT NULL\n)");
            // Example for the trigger below: with 100 rows, an insert makes 101, so the rows
            // holding the smallest watchTime are deleted. If several rows tie on that minimum, all
            // of them go, leaving fewer than 100.
            database.execSQL("CREATE TABLE WatchHistory(\n  videoId INTEGER PRIMARY KEY NOT NULL,\n  lastPosition INTEGER NOT NULL,\n  watchTime INTEGER NOT NULL\n)");
            // Keeps WatchHistory at 100 rows by removing the oldest entry after an insert
            database.execSQL("CREATE TRIGGER MAXIMUM_SIZE_100 AFTER INSERT ON WatchHistory\n  BEGIN\n    DELETE FROM WatchHistory\n    WHERE\n      watchTime = (SELECT MIN(watchTime) FROM WatchHistory)\n      AND (SELECT COUNT(*) FROM WatchHistory) = 101;\n  END");
            database.execSQL("CREATE TABLE IF NOT EXISTS StickerPack(\n  id INTEGER PRIMARY KEY NOT NULL,\n  name TEXT,\n  icon TEXT\n)");
            // Sticker rows are keyed by the autoincrement position, so the same sticker id may
            // appear in several rows. stickerPack stores a StickerPack id without a foreign-key
            // constraint.
            database.execSQL("CREATE TABLE Sticker(\n  position INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  id INTEGER NOT NULL,\n  keyword TEXT NOT NULL,\n  image TEXT NOT NULL,\n  stickerPack INTEGER NOT NULL\n)");
        } catch (SQLException e) {
            // Rethrown unchecked so that opening the database fails instead of continuing with a
            // partial schema.
            throw new RuntimeException(e);
        }
    }

    /**
     * Drop-everything-then-rebuild strategy: there is no per-version migration, so cached rows are
     * lost on every upgrade.
     */
    @Override // com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // The true flag makes ORMLite ignore errors, so tables that were never created do not
            // abort the upgrade.
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, Video.class, true);
            TableUtils.dropTable(connectionSource, Clip.class, true);
            TableUtils.dropTable(connectionSource, Channel.class, true);
            TableUtils.dropTable(connectionSource, Comment.class, true);
            TableUtils.dropTable(connectionSource, Notification.class, true);
            database.execSQL("DROP TABLE IF EXISTS Category");
            database.execSQL("DROP TABLE IF EXISTS SECTION");
            database.execSQL("DROP TABLE IF EXISTS SECTION_VIDEO");
            database.execSQL("DROP TABLE IF EXISTS  HistorySearch");
            database.execSQL("DROP TABLE IF EXISTS  WatchHistory");
            database.execSQL("DROP TABLE IF EXISTS  GROUPS");
            database.execSQL("DROP TABLE IF EXISTS  TAGS");
            database.execSQL("DROP TABLE IF EXISTS  WatchHistory");
            database.execSQL("DROP TABLE IF EXISTS  comment");
            database.execSQL("DROP TABLE IF EXISTS  StickerPack");
            database.execSQL("DROP TABLE IF EXISTS  Sticker");
            // Trace: oldVersion 64 drops Profile and Authentication, so onCreate recreates them
            // empty. oldVersion 65 keeps them, and their CREATE IF NOT EXISTS statements then do
            // nothing.
            if (oldVersion <= 51 || oldVersion < 62 || oldVersion < (VERSION_ADD_BROADCASTER_INTO_PROFILE)) {
                TableUtils.dropTable(connectionSource, Profile.class, true);
                // Authentication has no ORMLite fields (dropTable threw IllegalArgumentException
                // here), so its raw table is dropped with SQL.
                database.execSQL("DROP TABLE IF EXISTS Authentication");
            }
            // These tables are dropped by name. Any that onCreate does not create stay absent
            // afterwards.
            database.execSQL("DROP TABLE IF EXISTS  persistedaudio");
            database.execSQL("DROP TABLE IF EXISTS  viewedvideo");
            database.execSQL("DROP TABLE IF EXISTS  videovote");
            database.execSQL("DROP TABLE IF EXISTS  persistedheadline");
            database.execSQL("DROP TABLE IF EXISTS  persistedlivestreaming");
            // Must follow all the drops, since several CREATE statements in onCreate fail if their
            // table still exists.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            // Only java.sql.SQLException from TableUtils is caught here. It is logged, and the
            // tables dropped so far stay dropped. Unchecked errors from execSQL or from onCreate
            // propagate.
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
        }
    }
}
