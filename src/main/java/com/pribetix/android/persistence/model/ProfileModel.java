/*
 * Defines the schema of a single-key profile table and a one-row summary query over it, plus the
 * types that write and read those rows. Marshal turns a profile into ContentValues, with booleans
 * stored as the integers 1 and 0. Mapper reads a full row in table column order and builds a model
 * through the Creator held by Factory. MyProfileViewMapper reads the summary query's 13 columns by
 * position, and Factory creates it from a caller-supplied creator.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings({"unused", "WeakerAccess"}) public interface ProfileModel {
  // The table name has no quoting, and Marshal's keys use bare column names too.
  String TABLE_NAME = "Profile";

  String AVATAR = "avatar";

  String BIRTHDATE = "birthdate";

  String BROADCASTER = "broadcaster";

  String CHANNELSCOUNT = "channelsCount";

  String COVERURL = "coverUrl";

  String CURRENTSIGNINAT = "currentSignInAt";

  String DESCRIPTION = "description";

  String DISPLAYNAME = "displayName";

  String EMAIL = "email";

  String FOLLOWERCOUNT = "followerCount";

  String FOLLOWINGCOUNT = "followingCount";

  String FULLNAME = "fullName";

  String GENDER = "gender";

  String ID = "id";

  String ISEMAILVERIFIED = "isEmailVerified";

  String ISPHONEVERIFIED = "isPhoneVerified";

  String LASTSIGNINAT = "lastSignInAt";

  String PHONE = "phone";

  String TOTALVIDEOSPUBLISHED = "totalVideosPublished";

  String USERNAME = "username";

  String VERIFIEDUGC = "verifiedUgc";

  // IF NOT EXISTS lets this run again against an existing table without error, leaving that table
  // unchanged. Counts and flags default to 0, and booleans are stored as INTEGER. Column order
  // sets Mapper's indexes: id is 0 and broadcaster is last, at 20.
  String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS Profile (\n"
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
      + "PRIMARY KEY (id))";

  // With no WHERE clause and LIMIT 1, this returns at most one row, and none for an empty table.
  // With several rows, the query does not fix which one comes back, because there is no ORDER BY.
  // The last three columns are the constants 0, 1 and 0.
  String MYPROFILEVIEW = "SELECT id,\n"
      + "  displayName, username, avatar, description, coverUrl, totalVideosPublished, channelsCount, followerCount, followingCount,\n"
      + "    0,\n"
      + "    1,\n"
      + "    0\n"
      + "  FROM Profile\n"
      + "  LIMIT 1";

  // The boolean accessors are backed by INTEGER columns that hold 1 or 0.
  long id();

  String avatar();

  String birthdate();

  long channelsCount();

  String coverUrl();

  String currentSignInAt();

  String description();

  String displayName();

  String email();

  long followerCount();

  long followingCount();

  String fullName();

  String gender();

  boolean isEmailVerified();

  boolean isPhoneVerified();

  String lastSignInAt();

  String phone();

  long totalVideosPublished();

  String username();

  boolean verifiedUgc();

  boolean broadcaster();

  // Argument order matches CREATE_TABLE, and Mapper.map passes its values in this order.
  interface Creator<T extends ProfileModel> {
    T create(long id, String avatar, String birthdate, long channelsCount,
        String coverUrl, String currentSignInAt, String description,
        String displayName, String email, long followerCount,
        long followingCount, String fullName, String gender,
        boolean isEmailVerified, boolean isPhoneVerified, String lastSignInAt,
        String phone, long totalVideosPublished, String username,
        boolean verifiedUgc, boolean broadcaster);
  }

  // Collects profile values as ContentValues keyed by bare column names. Setters overwrite their
  // key and return this for chaining.
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * Null leaves the values empty, so only the columns later set are written. A non-null profile
     * copies all 21 columns.
     */
    Marshal(ProfileModel value) {
      if (value != null) {
        id(value.id());

        avatar(value.avatar());

        birthdate(value.birthdate());

        channelsCount(value.channelsCount());

        coverUrl(value.coverUrl());

        currentSignInAt(value.currentSignInAt());

        description(value.description());

        displayName(value.displayName());

        email(value.email());

        followerCount(value.followerCount());

        followingCount(value.followingCount());

        fullName(value.fullName());

        gender(value.gender());

        isEmailVerified(value.isEmailVerified());

        isPhoneVerified(value.isPhoneVerified());

        lastSignInAt(value.lastSignInAt());

        phone(value.phone());

        totalVideosPublished(value.totalVideosPublished());

        username(value.username());

        verifiedUgc(value.verifiedUgc());

        broadcaster(value.broadcaster());
      }
    }

    public final Marshal id(long id) {
      contentValues.put(ID, id);
      return this;
    }

    public final Marshal avatar(String avatar) {
      contentValues.put(AVATAR, avatar);
      return this;
    }

    public final Marshal birthdate(String birthdate) {
      contentValues.put(BIRTHDATE, birthdate);
      return this;
    }

    public final Marshal channelsCount(long channelsCount) {
      contentValues.put(CHANNELSCOUNT, channelsCount);
      return this;
    }

    public final Marshal coverUrl(String coverUrl) {
      contentValues.put(COVERURL, coverUrl);
      return this;
    }

    public final Marshal currentSignInAt(String currentSignInAt) {
      contentValues.put(CURRENTSIGNINAT, currentSignInAt);
      return this;
    }

    public final Marshal description(String description) {
      contentValues.put(DESCRIPTION, description);
      return this;
    }

    public final Marshal displayName(String displayName) {
      contentValues.put(DISPLAYNAME, displayName);
      return this;
    }

    public final Marshal email(String email) {
      contentValues.put(EMAIL, email);
      return this;
    }

    public final Marshal followerCount(long followerCount) {
      contentValues.put(FOLLOWERCOUNT, followerCount);
      return this;
    }

    public final Marshal followingCount(long followingCount) {
      contentValues.put(FOLLOWINGCOUNT, followingCount);
      return this;
    }

    public final Marshal fullName(String fullName) {
      contentValues.put(FULLNAME, fullName);
      return this;
    }

    public final Marshal gender(String gender) {
      contentValues.put(GENDER, gender);
      return this;
    }

    public final Marshal isEmailVerified(boolean isEmailVerified) {
      // Stores true as 1 and false as 0, the only values Mapper's '== 1' check maps back to true
      // and false.
      contentValues.put(ISEMAILVERIFIED, isEmailVerified ? 1 : 0);
      return this;
    }

    public final Marshal isPhoneVerified(boolean isPhoneVerified) {
      contentValues.put(ISPHONEVERIFIED, isPhoneVerified ? 1 : 0);
      return this;
    }

    public final Marshal lastSignInAt(String lastSignInAt) {
      contentValues.put(LASTSIGNINAT, lastSignInAt);
      return this;
    }

    public final Marshal phone(String phone) {
      contentValues.put(PHONE, phone);
      return this;
    }

    public final Marshal totalVideosPublished(long totalVideosPublished) {
      contentValues.put(TOTALVIDEOSPUBLISHED, totalVideosPublished);
      return this;
    }

    public final Marshal username(String username) {
      contentValues.put(USERNAME, username);
      return this;
    }

    public final Marshal verifiedUgc(boolean verifiedUgc) {
      contentValues.put(VERIFIEDUGC, verifiedUgc ? 1 : 0);
      return this;
    }

    public final Marshal broadcaster(boolean broadcaster) {
      contentValues.put(BROADCASTER, broadcaster ? 1 : 0);
      return this;
    }

    public final ContentValues asContentValues() {
      return contentValues;
    }
  }

  // Reads a row in CREATE_TABLE column order and builds the model through the factory's creator,
  // which must be non-null.
  final class Mapper<T extends ProfileModel> implements RowMapper<T> {
    private final Factory<T> profileModelFactory;

    public Mapper(Factory<T> profileModelFactory) {
      this.profileModelFactory = profileModelFactory;
    }

    @Override public final T map(Cursor cursor) {
      long id = cursor.getLong(0);

      // Every TEXT column is nullable, so each is checked with isNull first. The counts and flags
      // are NOT NULL and are read directly.
      String avatar = cursor.isNull(1) ? null : cursor.getString(1);

      String birthdate = cursor.isNull(2) ? null : cursor.getString(2);

      long channelsCount = cursor.getLong(3);

      String coverUrl = cursor.isNull(4) ? null : cursor.getString(4);

      String currentSignInAt = cursor.isNull(5) ? null : cursor.getString(5);

      String description = cursor.isNull(6) ? null : cursor.getString(6);

      String displayName = cursor.isNull(7) ? null : cursor.getString(7);

      String email = cursor.isNull(8) ? null : cursor.getString(8);

      long followerCount = cursor.getLong(9);

      long followingCount = cursor.getLong(10);

      String fullName = cursor.isNull(11) ? null : cursor.getString(11);

      String gender = cursor.isNull(12) ? null : cursor.getString(12);

      // Only a stored 1 gives true; 0 or any other integer gives false.
      boolean isEmailVerified = cursor.getInt(13) == 1;

      boolean isPhoneVerified = cursor.getInt(14) == 1;

      String lastSignInAt = cursor.isNull(15) ? null : cursor.getString(15);

      String phone = cursor.isNull(16) ? null : cursor.getString(16);

      long totalVideosPublished = cursor.getLong(17);

      String username = cursor.isNull(18) ? null : cursor.getString(18);

      boolean verifiedUgc = cursor.getInt(19) == 1;

      boolean broadcaster = cursor.getInt(20) == 1;

      return profileModelFactory.creator.create(id, avatar, birthdate, channelsCount, coverUrl, currentSignInAt, description, displayName, email, followerCount, followingCount, fullName, gender, isEmailVerified, isPhoneVerified, lastSignInAt, phone, totalVideosPublished, username, verifiedUgc, broadcaster);
    }
  }

  // Holds the creator that Mapper uses, and provides Marshal instances and the mapper for
  // MYPROFILEVIEW rows.
  final class Factory<T extends ProfileModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public final Marshal marshal(ProfileModel value) {
      return new Marshal(value);
    }

    @Deprecated
    public final Marshal marshal() {
      return new Marshal(null);
    }

    /** Mapper for rows of the MYPROFILEVIEW query. */
    public final <R extends MyProfileViewModel> MyProfileViewMapper<R> myProfileViewMapper(
        MyProfileViewCreator<R> myProfileViewCreator) {
      return new MyProfileViewMapper<>(myProfileViewCreator);
    }
  }

  /** Row of the MYPROFILEVIEW query. */
  interface MyProfileViewModel {
    long id();

    String displayName();

    String username();

    String avatar();

    String description();

    String coverUrl();

    long totalVideosPublished();

    long channelsCount();

    long followerCount();

    long followingCount();

    /**
     * These three accessors return the query's constant columns, so a mapped row always has 0, 1
     * and 0 here.
     */
    long int_literal();

    long int_literal_2();

    long int_literal_3();
  }

  interface MyProfileViewCreator<T extends MyProfileViewModel> {
    T create(long id, String displayName, String username,
        String avatar, String description, String coverUrl,
        long totalVideosPublished, long channelsCount, long followerCount, long followingCount,
        long int_literal, long int_literal_2, long int_literal_3);
  }

  // Reads the 13 MYPROFILEVIEW columns by position. Unlike Mapper, it never reads email, gender or
  // the verification flags.
  final class MyProfileViewMapper<T extends MyProfileViewModel> implements RowMapper<T> {
    private final MyProfileViewCreator<T> creator;

    public MyProfileViewMapper(MyProfileViewCreator<T> creator) {
      this.creator = creator;
    }

    @Override public final T map(Cursor cursor) {
      long id = cursor.getLong(0);

      String displayName = cursor.isNull(1) ? null : cursor.getString(1);

      String username = cursor.isNull(2) ? null : cursor.getString(2);

      String avatar = cursor.isNull(3) ? null : cursor.getString(3);

      String description = cursor.isNull(4) ? null : cursor.getString(4);

      String coverUrl = cursor.isNull(5) ? null : cursor.getString(5);

      long totalVideosPublished = cursor.getLong(6);

      long channelsCount = cursor.getLong(7);

      long followerCount = cursor.getLong(8);

      long followingCount = cursor.getLong(9);

      // Columns 10 to 12 are the literals in the select list, so the creator always receives
      // int_literal 0, int_literal_2 1 and int_literal_3 0.
      long int_literal = cursor.getLong(10);

      long int_literal_2 = cursor.getLong(11);

      long int_literal_3 = cursor.getLong(12);

      return creator.create(id, displayName, username, avatar, description, coverUrl, totalVideosPublished, channelsCount, followerCount, followingCount, int_literal, int_literal_2, int_literal_3);
    }
  }
}
