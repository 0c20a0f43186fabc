/*
 * Defines the GROUPS table of id and name pairs. Marshal builds ContentValues for writes, and
 * Mapper turns each row into a caller-supplied type through the Factory's Creator. ALLGROUP
 * selects every row, and allGroupMapper returns a Mapper for those rows.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

public interface GroupModel {

    public static final String TABLE_NAME = "GROUPS";

    public static final String ID = "id";

    public static final String NAME = "name";

    /**
     * Both columns are NOT NULL, and plain CREATE TABLE raises an error if GROUPS already exists.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\n"
            + "  " + ID + " INTEGER PRIMARY KEY NOT NULL,\n"
            + "  " + NAME + " TEXT NOT NULL\n"
            + ")";

    public abstract long id();

    public abstract String name();

    public static final class Factory<T extends GroupModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public final Marshal marshal(GroupModel copy) {
            return new Marshal(copy);
        }

        /**
         * Returns a new Mapper bound to this factory's Creator each time it is called.
         */
        public final Mapper<T> allGroupMapper() {
            return new Mapper<T>(this);
        }
    }

    public interface Creator<T extends GroupModel> {
        T create(
                long id,
                String name
        );
    }

    public static final class Marshal {
        /**
         * Setters put into this instance and return it for chaining; a null copy leaves both
         * columns unset.
         */
        protected final ContentValues contentValues = new ContentValues();

        Marshal(GroupModel copy) {
            if (copy != null) {
                id(copy.id());
                name(copy.name());
            }
        }

        public final Marshal id(long id) {
            contentValues.put(ID, id);
            return this;
        }

        public final Marshal name(String name) {
            contentValues.put(NAME, name);
            return this;
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    public static final class Mapper<T extends GroupModel> implements RowMapper<T> {
        private final Factory<T> groupModelFactory;

        public Mapper(Factory<T> groupModelFactory) {
            this.groupModelFactory = groupModelFactory;
        }

        /**
         * Reads id at 0 and name at 1, matching the CREATE_TABLE order that select * in ALLGROUP
         * returns.
         */
        @Override public final T map(Cursor cursor) {
            return groupModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getString(1)
            );
        }
    }

    /**
     * No ORDER BY, so the order of groups is left to SQLite.
     */
    public static final String ALLGROUP ="select * from "+TABLE_NAME;



}
