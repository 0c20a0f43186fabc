/*
 * Describes the stored sign-in record (id, token, email) and the query that joins it to the user's
 * profile. Writes go through Marshal, which builds a ContentValues keyed by the column constants.
 * Reads go through RowMapper implementations that turn each cursor row into a caller-supplied type
 * via a Creator. Factory holds the Creator that Mapper calls and hands out the Get_authMapper for
 * GET_AUTH results. Every mapper reads columns by position, so the column order in CREATE_TABLE
 * and GET_AUTH must match the indices the mappers use.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

public interface AuthenticationModel {

    public static final String TABLE_NAME = "Authentication";

    public static final String ID = "id";

    public static final String TOKEN = "token";

    public static final String EMAIL = "email";

    /**
     * IF NOT EXISTS makes this statement a no-op against a database that already has the table,
     * unlike the plain CREATE TABLE statements of the other tables.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME+" (\n"
            + "  " + ID + " INTEGER PRIMARY KEY NOT NULL,\n"
            + "  " + TOKEN + " TEXT NOT NULL,\n"
            + "  " + EMAIL +" TEXT NOT NULL\n"
            + ")";

    public abstract long id();

    public abstract String token();

    public abstract String email();

    /**
     * Mapper reads the public creator field of this object, so the Factory must exist before any
     * Mapper built on it.
     */
    public static final class Factory<T extends AuthenticationModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * With no copy this returns an empty Marshal, and its columns are filled through the
         * chained setters.
         */
        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Prefills all three columns from the given row, so only changed columns need further
         * setter calls.
         */
        @Deprecated
        public final Marshal marshal(AuthenticationModel copy) {
            return new Marshal(copy);
        }

        /**
         * Unlike Mapper, the returned mapper does not use this factory's Creator; the caller
         * supplies a Get_authCreator for the joined row shape.
         */
        public final <R extends Get_authModel> Get_authMapper<R> get_authMapper(
                Get_authCreator<R> creator) {
            return new Get_authMapper<R>(creator);
        }
    }

    public interface Creator<T extends AuthenticationModel> {
        T create(
                long id,
                String token,
                String email
        );
    }

    public static final class Marshal {
        /**
         * Each setter puts into this one instance and returns this, so calls chain; setting the
         * same column twice keeps the last value.
         */
        protected final ContentValues contentValues = new ContentValues();

        Marshal(AuthenticationModel copy) {
            // A null copy leaves the values empty, so only columns set afterwards are written.
            if (copy != null) {
                id(copy.id());
                token(copy.token());
                email(copy.email());
            }
        }

        public final Marshal id(long id) {
            contentValues.put(ID, id);
            return this;
        }

        public final Marshal token(String token) {
            contentValues.put(TOKEN, token);
            return this;
        }

        public final Marshal email(String email){
            contentValues.put(EMAIL, email);
            return this;
        }

        /**
         * Returns the live backing object, not a snapshot, so setters called after this still
         * change what the caller holds.
         */
        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    public static final class Mapper<T extends AuthenticationModel> implements RowMapper<T> {
        private final Factory<T> authenticationModelFactory;

        public Mapper(Factory<T> authenticationModelFactory) {
            this.authenticationModelFactory = authenticationModelFactory;
        }

        /**
         * Positions 0, 1 and 2 are id, token and email in CREATE_TABLE order; a cursor with its
         * columns in any other order maps the wrong values.
         */
        @Override public final T map(Cursor cursor) {
            return authenticationModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2)
            );
        }
    }

    public static final class Get_authMapper<T extends Get_authModel> implements RowMapper<T> {
        private final Get_authCreator<T> creator;

        public Get_authMapper(Get_authCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Indices follow the GET_AUTH select list: 0-2 come from Authentication and 3-21 from
         * Profile. Nullable text columns become null when the cell is NULL. Flag columns count as
         * true only when the stored integer is exactly 1, so 0 or 2 both give false. Numeric
         * columns such as channelsCount (5) and followerCount (10) are read with getLong and get
         * no null check.
         */
        @Override public final T map(Cursor cursor) {
            return creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.getLong(10),
                    cursor.getLong(11),
                    cursor.isNull(12) ? null : cursor.getString(12),
                    cursor.isNull(13) ? null : cursor.getString(13),
                    cursor.getInt(14) == 1,
                    cursor.getInt(15) ==1,
                    cursor.isNull(16) ? null : cursor.getString(16),
                    cursor.isNull(17) ? null : cursor.getString(17),
                    cursor.getLong(18),
                    cursor.isNull(19) ? null : cursor.getString(19),
                    cursor.getInt(20) ==1,
                    cursor.getInt(21) ==1
            );
        }
    }

    /**
     * Implicit inner join: a row appears only when a Profile row shares the Authentication id, and
     * with no matching profile the result is empty. LIMIT 1 yields at most one row even if several
     * authentications exist.
     */
    public static final String GET_AUTH =
            "SELECT \n"
                    + "a." + ID + ", \n"
                    + "a." + TOKEN + ", \n"
                    + "a." + EMAIL + ",\n"
                    + "p.avatar,\n"
                    + "p.birthdate,\n"
                    + "p.channelsCount,\n"
                    + "p.coverUrl,\n"
                    + "p.currentSignInAt,\n"
                    + "p.description,\n"
                    + "p.displayName,\n"
                    + "p.followerCount,\n"
                    + "p.followingCount,\n"
                    + "p.fullName,\n"
                    + "p.gender,\n"
                    + "p.isEmailVerified,\n"
                    + "p.isPhoneVerified,\n"
                    + "p.lastSignInAt,\n"
                    + "p.phone,\n"
                    + "p.totalVideosPublished,\n"
                    + "p.username,\n"
                    + "p.verifiedUgc,\n"
                    + "p.broadcaster\n"
                    + "FROM " + TABLE_NAME + " a, Profile p\n"
                    + "WHERE a." + ID + " = p.id\n"
                    + "LIMIT 1";


    /**
     * Parameters arrive in the same order as the GET_AUTH columns; implementations choose which
     * concrete Get_authModel to build.
     */
    public interface Get_authCreator<T extends Get_authModel> {
        T create(
                long id,
                String token,
                String email,
                String avatar,
                String birthDate,
                long channelsCount,
                String coverUrl,
                String currentSignInAt,
                String description,
                String displayName,
                long followerCount,
                long followingCount,
                String fullName,
                String gender,
                boolean is_emailVerified,
                boolean is_phoneVerified,
                String lastSignInAt,
                String phone,
                long totalVideoPublished,
                String userName,
                boolean verifiedUgc,
                boolean broadcaster
        );
    }

    /**
     * Read-only view of one GET_AUTH row; its string accessors may return null where the mapper
     * saw NULL.
     */
    public interface Get_authModel {
        public abstract long id();

        public abstract String token();

        public abstract String email();

        public abstract String avatar();

        public abstract String birthdate();

        public abstract long channelsCount();

        public abstract String coverUrl();

        public abstract String currentSignInAt();

        public abstract String description();

        public abstract String displayName();

        public abstract long followerCount();

        public abstract long followingCount();

        public abstract String fullName();

        public abstract String gender();

        public abstract boolean isEmailVerified();

        public abstract boolean isPhoneVerified();

        public abstract String lastSignInAt();

        public abstract String phone();

        public abstract long totalVideosPublished();

        public abstract String username();

        public abstract boolean verifiedUgc();

        public abstract boolean broadcaster();


    }


}
