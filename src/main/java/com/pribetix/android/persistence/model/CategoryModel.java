/*
 * Defines the Category table (id, name, position) and helpers that write rows as ContentValues and
 * read them back through a caller-supplied Creator. ALLCATEGORY lists every category by ascending
 * position, and allCategoryMapper turns each result row into the caller's type.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

public interface CategoryModel {

    public static final String TABLE_NAME = "Category";

    public static final String ID = "id";

    public static final String NAME = "name";

    public static final String POSITION = "position";

    /**
     * Plain CREATE TABLE, so running it when Category already exists raises an error; every row
     * must have a position.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\n"
            + "  " + ID + " INTEGER PRIMARY KEY NOT NULL,\n"
            + "  " + NAME + " TEXT NOT NULL,\n"
            + "  " + POSITION + " INTEGER NOT NULl\n"
            + ")";

    public abstract long id();

    public abstract String name();

    public abstract int position();

    public static final class Factory<T extends CategoryModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public final Marshal marshal(CategoryModel copy) {
            return new Marshal(copy);
        }

        /**
         * Returns a new Mapper that calls this factory's Creator for each row.
         */
        public final Mapper<T> allCategoryMapper() {
            return new Mapper<T>(this);
        }
    }

    public interface Creator<T extends CategoryModel> {
        T create(
                long id,
                String name,
                int position
        );
    }

    public static final class Marshal {
        /**
         * Setters write into this one instance and return it, so calls chain; asContentValues
         * hands back this same object rather than a copy.
         */
        protected final ContentValues contentValues = new ContentValues();

        Marshal(CategoryModel copy) {
            if (copy != null) {
                id(copy.id());
                name(copy.name());
                position(copy.position());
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

        public final Marshal position(int position) {
            contentValues.put(POSITION, position);
            return this;
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    public static final class Mapper<T extends CategoryModel> implements RowMapper<T> {
        private final Factory<T> categoryModelFactory;

        public Mapper(Factory<T> categoryModelFactory) {
            this.categoryModelFactory = categoryModelFactory;
        }

        @Override public final T map(Cursor cursor) {
            // id and name are read at indices 0 and 1, so those two columns must lead the result;
            // getColumnIndexOrThrow throws IllegalArgumentException when no position column is
            // present.
            return categoryModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    // By name: the version-87 table has icon_url at index 2
                    cursor.getInt(cursor.getColumnIndexOrThrow(POSITION))
            );
        }
    }

    /**
     * Ascending position order: stored positions 3, 1, 2 come back as 1, 2, 3, and rows with equal
     * positions have no guaranteed order.
     */
    public static final String ALLCATEGORY ="select * from "+TABLE_NAME+ " order by "+POSITION+" asc";

}
