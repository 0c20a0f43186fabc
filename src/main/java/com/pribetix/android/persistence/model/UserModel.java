/*
 * Describes the user table for SQLDelight, converts its rows both ways, and adds two profile
 * queries that left join user with followeduser and Authentication. Factory holds a caller's
 * Creator for full rows. UserProfileView and UserProfileViewByName build the two profile
 * statements, and userProfileViewMapper and userProfileViewByNameMapper wrap separate creators
 * that turn each 13-column profile row into a caller type. Mapper rebuilds a full 18-column row
 * through the Factory's Creator. Marshal collects column values into ContentValues for writes and
 * stores booleans as 1 or 0.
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

public interface UserModel {
  String TABLE_NAME = "user";

  String ID = "id";

  String NAME = "name";

  String USERNAME = "username";

  String AVATAR = "avatar";

  String LASTLOGIN = "lastLogin";

  String FOLLOWERCOUNT = "followerCount";

  String DESCRIPTION = "description";

  String FOLLOWING = "following";

  String ISRECOMMENDED = "isRecommended";

  String POSITION = "position";

  String COVERURL = "coverUrl";

  String ISFOLLOWING = "isFollowing";

  String TOTALVIDEOSPUBLISHED = "totalVideosPublished";

  String CHANNELSCOUNT = "channelsCount";

  String ISVERIFIED = "isVerified";

  String EMAILVERIFICATION = "emailVerification";

  String PHONEVERIFICATION = "phoneVerification";

  String ISUSINGDEFAULTAVATAR = "isUsingDefaultAvatar";

  /**
   * Every column is NOT NULL, and the boolean flags are INTEGER columns; Marshal writes them as 1
   * or 0, and Mapper reads them back as true only when the stored value is 1.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE user(\n"
      + "    id INTEGER PRIMARY KEY NOT NULL,\n"
      + "    name TEXT NOT NULL,\n"
      + "    username TEXT NOT NULL,\n"
      + "    avatar TEXT NOT NULL,\n"
      + "    lastLogin TEXT NOT NULL,\n"
      + "    followerCount INTEGER NOT NULL,\n"
      + "    description TEXT NOT NULL,\n"
      + "    following INTEGER NOT NULL,\n"
      + "    isRecommended INTEGER NOT NULL,\n"
      + "    position INTEGER NOT NULL,\n"
      + "    coverUrl TEXT NOT NULL,\n"
      + "    isFollowing INTEGER NOT NULL,\n"
      + "    totalVideosPublished INTEGER NOT NULL,\n"
      + "    channelsCount INTEGER NOT NULL,\n"
      + "    isVerified INTEGER NOT NULL,\n"
      + "    emailVerification INTEGER NOT NULL,\n"
      + "    phoneVerification INTEGER NOT NULL,\n"
      + "    isUsingDefaultAvatar INTEGER NOT NULL\n"
      + ")";

  /**
   * Selects the profile of the user with the given id. The left joins keep the user row even
   * without a match. isFollowing is 1 when the join supplies a non-null userId, and isSelf is 1
   * when a matching Authentication row exists; otherwise each is 0.
   */
  String USERPROFILEVIEW = "SELECT user.id, name, username, avatar, description, coverUrl, totalVideosPublished, channelsCount, followerCount, following,\n"
      + "    `userId` is not null as isFollowing,\n"
      + "    Authentication.id is not null as isSelf, user.isUsingDefaultAvatar\n"
      + "  FROM user\n"
      + "  LEFT JOIN `followeduser` ON user.id = `userId`\n"
      + "  LEFT JOIN Authentication on user.id = Authentication.id\n"
      + "  WHERE user.id = ?";

  /**
   * Has the same columns and joins as USERPROFILEVIEW but selects by username instead of id.
   */
  String USERPROFILEVIEWBYNAME = "SELECT user.id, name, username, avatar, description, coverUrl, totalVideosPublished, channelsCount, followerCount, following,\n"
      + "    `userId` is not null as isFollowing,\n"
      + "    Authentication.id is not null as isSelf, user.isUsingDefaultAvatar\n"
      + "  FROM user\n"
      + "  LEFT JOIN `followeduser` ON user.id = `userId`\n"
      + "  LEFT JOIN Authentication on user.id = Authentication.id\n"
      + "  WHERE user.username = ?";

  long id();

  String name();

  String username();

  String avatar();

  String lastLogin();

  long followerCount();

  String description();

  long following();

  boolean isRecommended();

  long position();

  String coverUrl();

  boolean isFollowing();

  long totalVideosPublished();

  long channelsCount();

  boolean isVerified();

  boolean emailVerification();

  boolean phoneVerification();

  boolean isUsingDefaultAvatar();

  /**
   * Row shape of the profile query: a subset of the user columns plus the computed isFollowing and
   * isSelf, without lastLogin, position or the verification flags.
   */
  interface UserProfileViewModel {
    long id();

    String name();

    String username();

    String avatar();

    String description();

    String coverUrl();

    long totalVideosPublished();

    long channelsCount();

    long followerCount();

    long following();

    /**
     * This is a long holding the 0 or 1 from the is not null test, unlike the boolean isFollowing
     * of the user table.
     */
    long isFollowing();

    long isSelf();

    boolean isUsingDefaultAvatar();
  }

  /**
   * Parameters follow the select-list order of the profile query, which the mapper relies on when
   * it reads by column index.
   */
  interface UserProfileViewCreator<T extends UserProfileViewModel> {
    T create(long id, String name, String username, String avatar, String description,
        String coverUrl, long totalVideosPublished, long channelsCount, long followerCount,
        long following, long isFollowing, long isSelf, boolean isUsingDefaultAvatar);
  }

  /**
   * Holds the creator directly rather than a Factory, so it can be built through
   * userProfileViewMapper with any UserProfileViewCreator.
   */
  final class UserProfileViewMapper<T extends UserProfileViewModel> implements RowMapper<T> {
    private final UserProfileViewCreator<T> creator;

    public UserProfileViewMapper(UserProfileViewCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Reads the 13 profile columns by position. Columns 0 to 9 are the selected user columns, 10
     * and 11 are the computed isFollowing and isSelf kept as longs, and 12 is
     * isUsingDefaultAvatar, which is true only for the value 1.
     */
    @Override public T map(Cursor cursor) {
      return creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
          cursor.getString(5),
          cursor.getLong(6),
          cursor.getLong(7),
          cursor.getLong(8),
          cursor.getLong(9),
          cursor.getLong(10),
          cursor.getLong(11),
          cursor.getInt(12) == 1
      );
    }
  }

  /**
   * Has the same members as UserProfileViewModel but is a distinct type, so the by-name query gets
   * its own creator and mapper.
   */
  interface UserProfileViewByNameModel {
    long id();

    String name();

    String username();

    String avatar();

    String description();

    String coverUrl();

    long totalVideosPublished();

    long channelsCount();

    long followerCount();

    long following();

    long isFollowing();

    long isSelf();

    boolean isUsingDefaultAvatar();
  }

  interface UserProfileViewByNameCreator<T extends UserProfileViewByNameModel> {
    T create(long id, String name, String username, String avatar, String description,
        String coverUrl, long totalVideosPublished, long channelsCount, long followerCount,
        long following, long isFollowing, long isSelf, boolean isUsingDefaultAvatar);
  }

  final class UserProfileViewByNameMapper<T extends UserProfileViewByNameModel> implements RowMapper<T> {
    private final UserProfileViewByNameCreator<T> creator;

    public UserProfileViewByNameMapper(UserProfileViewByNameCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Column positions are identical to UserProfileViewMapper, because both queries share one
     * select list.
     */
    @Override public T map(Cursor cursor) {
      return creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
          cursor.getString(5),
          cursor.getLong(6),
          cursor.getLong(7),
          cursor.getLong(8),
          cursor.getLong(9),
          cursor.getLong(10),
          cursor.getLong(11),
          cursor.getInt(12) == 1
      );
    }
  }

  /**
   * Rebuilds a full user row by reading columns in CREATE_TABLE order, so it fits only queries
   * that return all 18 columns in that order, such as select *.
   */
  final class Mapper<T extends UserModel> implements RowMapper<T> {
    private final Factory<T> userModelFactory;

    public Mapper(Factory<T> userModelFactory) {
      this.userModelFactory = userModelFactory;
    }

    /**
     * Indexes 8, 11 and 14 to 17 are the boolean flags. A stored 1 becomes true and any other
     * value becomes false; for example, 0 and 2 both give false.
     */
    @Override public T map(Cursor cursor) {
      return userModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
          cursor.getLong(5),
          cursor.getString(6),
          cursor.getLong(7),
          cursor.getInt(8) == 1,
          cursor.getLong(9),
          cursor.getString(10),
          cursor.getInt(11) == 1,
          cursor.getLong(12),
          cursor.getLong(13),
          cursor.getInt(14) == 1,
          cursor.getInt(15) == 1,
          cursor.getInt(16) == 1,
          cursor.getInt(17) == 1
      );
    }
  }

  /**
   * Parameter order matches the table's column order, which Mapper follows when it passes cursor
   * values by index.
   */
  interface Creator<T extends UserModel> {
    T create(long id, String name, String username, String avatar, String lastLogin,
        long followerCount, String description, long following, boolean isRecommended,
        long position, String coverUrl, boolean isFollowing, long totalVideosPublished,
        long channelsCount, boolean isVerified, boolean emailVerification,
        boolean phoneVerification, boolean isUsingDefaultAvatar);
  }

  /**
   * Mapper uses its creator field to build each full row, while the profile mappers take their own
   * creators.
   */
  final class Factory<T extends UserModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    public final SqlDelightStatement UserProfileView(long id) {
      List<Object> _args = new ArrayList<Object>();

      StringBuilder _sql = new StringBuilder();
      _sql.append("SELECT user.id, name, username, avatar, description, coverUrl, totalVideosPublished, channelsCount, followerCount, following,\n"
          + "    `userId` is not null as isFollowing,\n"
          + "    Authentication.id is not null as isSelf, user.isUsingDefaultAvatar\n"
          + "  FROM user\n"
          + "  LEFT JOIN `followeduser` ON user.id = `userId`\n"
          + "  LEFT JOIN Authentication on user.id = Authentication.id\n"
          + "  WHERE user.id = ");
      // The id is appended as literal digits instead of being bound, so the args array stays
      // empty; for id 42 the SQL ends in user.id = 42.
      _sql.append(id);

      // The table set lists the three tables the query reads, with followeduser kept in its
      // backquoted form.
      return new SqlDelightStatement(
          _sql.toString(),
          _args.toArray(new String[_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("user", "`followeduser`", "Authentication")))
      );
    }

    public final SqlDelightStatement UserProfileViewByName(String username) {
      List<Object> _args = new ArrayList<Object>();

      StringBuilder _sql = new StringBuilder();
      _sql.append("SELECT user.id, name, username, avatar, description, coverUrl, totalVideosPublished, channelsCount, followerCount, following,\n"
          + "    `userId` is not null as isFollowing,\n"
          + "    Authentication.id is not null as isSelf, user.isUsingDefaultAvatar\n"
          + "  FROM user\n"
          + "  LEFT JOIN `followeduser` ON user.id = `userId`\n"
          + "  LEFT JOIN Authentication on user.id = Authentication.id\n"
          + "  WHERE user.username = ");
      // The username is bound as parameter ?1 and its value is added to args, so the text travels
      // apart from the SQL, and the resulting args array holds exactly one String.
      _sql.append('?').append(1);
      _args.add(username);

      return new SqlDelightStatement(
          _sql.toString(),
          _args.toArray(new String[_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("user", "`followeduser`", "Authentication")))
      );
    }

    /**
     * Both marshal overloads are deprecated. The no-argument form starts with no columns set, and
     * the other prefills every column from the given user.
     */
    @Deprecated
    public final Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public final Marshal marshal(UserModel copy) {
      return new Marshal(copy);
    }

    /**
     * Each call returns a new mapper. The creator type R is independent of the Factory's T, so
     * profile rows need not implement UserModel.
     */
    public final <R extends UserProfileViewModel> UserProfileViewMapper<R> userProfileViewMapper(
        UserProfileViewCreator<R> creator) {
      return new UserProfileViewMapper<R>(creator);
    }

    public final <R extends UserProfileViewByNameModel> UserProfileViewByNameMapper<R> userProfileViewByNameMapper(
        UserProfileViewByNameCreator<R> creator) {
      return new UserProfileViewByNameMapper<R>(creator);
    }
  }

  /**
   * Builder for a user write. Each setter puts one column into the shared ContentValues and
   * returns this for chaining, and a key set twice keeps the last value.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy fills all 18 columns in table order; with null, only the columns later set
     * through the setters are present.
     */
    Marshal(UserModel copy) {
      if (copy != null) {
        id(copy.id());
        name(copy.name());
        username(copy.username());
        avatar(copy.avatar());
        lastLogin(copy.lastLogin());
        followerCount(copy.followerCount());
        description(copy.description());
        following(copy.following());
        isRecommended(copy.isRecommended());
        position(copy.position());
        coverUrl(copy.coverUrl());
        isFollowing(copy.isFollowing());
        totalVideosPublished(copy.totalVideosPublished());
        channelsCount(copy.channelsCount());
        isVerified(copy.isVerified());
        emailVerification(copy.emailVerification());
        phoneVerification(copy.phoneVerification());
        isUsingDefaultAvatar(copy.isUsingDefaultAvatar());
      }
    }

    public final Marshal id(long id) {
      contentValues.put("id", id);
      return this;
    }

    public final Marshal name(String name) {
      contentValues.put("name", name);
      return this;
    }

    public final Marshal username(String username) {
      contentValues.put("username", username);
      return this;
    }

    public final Marshal avatar(String avatar) {
      contentValues.put("avatar", avatar);
      return this;
    }

    public final Marshal lastLogin(String lastLogin) {
      contentValues.put("lastLogin", lastLogin);
      return this;
    }

    public final Marshal followerCount(long followerCount) {
      contentValues.put("followerCount", followerCount);
      return this;
    }

    public final Marshal description(String description) {
      contentValues.put("description", description);
      return this;
    }

    public final Marshal following(long following) {
      contentValues.put("following", following);
      return this;
    }

    /**
     * Booleans are stored as 1 or 0 to fit the INTEGER column and to match Mapper, which treats
     * only 1 as true.
     */
    public final Marshal isRecommended(boolean isRecommended) {
      contentValues.put("isRecommended", isRecommended ? 1 : 0);
      return this;
    }

    public final Marshal position(long position) {
      contentValues.put("position", position);
      return this;
    }

    public final Marshal coverUrl(String coverUrl) {
      contentValues.put("coverUrl", coverUrl);
      return this;
    }

    public final Marshal isFollowing(boolean isFollowing) {
      contentValues.put("isFollowing", isFollowing ? 1 : 0);
      return this;
    }

    public final Marshal totalVideosPublished(long totalVideosPublished) {
      contentValues.put("totalVideosPublished", totalVideosPublished);
      return this;
    }

    public final Marshal channelsCount(long channelsCount) {
      contentValues.put("channelsCount", channelsCount);
      return this;
    }

    public final Marshal isVerified(boolean isVerified) {
      contentValues.put("isVerified", isVerified ? 1 : 0);
      return this;
    }

    public final Marshal emailVerification(boolean emailVerification) {
      contentValues.put("emailVerification", emailVerification ? 1 : 0);
      return this;
    }

    public final Marshal phoneVerification(boolean phoneVerification) {
      contentValues.put("phoneVerification", phoneVerification ? 1 : 0);
      return this;
    }

    public final Marshal isUsingDefaultAvatar(boolean isUsingDefaultAvatar) {
      contentValues.put("isUsingDefaultAvatar", isUsingDefaultAvatar ? 1 : 0);
      return this;
    }

    /**
     * Returns the live field rather than a copy, so setter calls made afterwards also change the
     * returned values.
     */
    public final ContentValues asContentValues() {
      return contentValues;
    }
  }
}
