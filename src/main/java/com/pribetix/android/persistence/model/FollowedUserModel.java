/*
 * Describes a one-column table of followed user ids. Marshal builds ContentValues for inserts, and
 * Mapper turns rows back into the caller's type through the Factory's Creator. The table name and
 * the Marshal's column key are both quoted with backticks.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

public interface FollowedUserModel {

    /**
     * The backticks are part of the constant, so any SQL built from it gets a quoted identifier.
     */
    public static final String TABLE_NAME = "`followeduser`";

    public static final String USERID = "userId";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\n"
            + "  `" + USERID + "` INTEGER , "
            + "PRIMARY KEY (`" + USERID + "`)\n"
            + ")";

    /**
     * Boxed Long, because the column has no NOT NULL and the mapper yields null for a NULL cell.
     */
    public abstract Long userId();


    public static final class Factory<T extends FollowedUserModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public final Marshal marshal(FollowedUserModel copy) {
            return new Marshal(copy);
        }
    }

    public interface Creator<T extends FollowedUserModel> {
        T create(
                Long userId
        );
    }

    public static final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        Marshal(FollowedUserModel copy) {
            if (copy != null) {
                userId(copy.userId());
            }
        }

        public final Marshal userId(Long userId) {
            // A char plus a String concatenates, so the key is userId wrapped in backticks; a null
            // userId is stored as a null value.
            contentValues.put('`'+USERID+'`', userId);
            return this;
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    public static final class Mapper<T extends FollowedUserModel> implements RowMapper<T> {
        private final Factory<T> followedUserModelFactory;

        public Mapper(Factory<T> followedUserModelFactory) {
            this.followedUserModelFactory = followedUserModelFactory;
        }

        /**
         * Checks isNull first, because getLong cannot express NULL and would otherwise hand the
         * creator a number.
         */
        @Override public final T map(Cursor cursor) {
            return followedUserModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0)
            );
        }
    }

}
