package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The item model of table HistorySearch.
 */
public interface SearchHistoryModel {
    public static final String TABLE_NAME = "HistorySearch";

    public static final String SEARCH = "search";
    public static final String TIME = "time";

    /**
     * The search string is the primary key, so the table holds at most one row per distinct
     * search. The time column is what orders the rows.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\n"
            + "    " + SEARCH + " TEXT PRIMARY KEY NOT NULL,\n"
            + "    " + TIME + " INTEGER NOT NULL\n"
            + ")";

    /**
     * The parameter is matched with LIKE, so the caller supplies any % or _ wildcards. At most 10
     * rows come back, newest first.
     */
    public static final String GETHISTORY = ""
            + "SELECT *\n"
            + "            FROM " + TABLE_NAME + "\n"
            + "            WHERE " + SEARCH + " LIKE ?\n"
            + "            ORDER BY " + TIME + " DESC\n"
            + "            LIMIT 10";

    // Keeps only the 10 most recent rows
    public static final String DELETEHISTORY = "DELETE FROM " + TABLE_NAME + "\n"
            + "          WHERE " + TIME + " NOT IN (SELECT " + TIME + " FROM " + TABLE_NAME + "\n"
            + "                                         ORDER BY " + TIME + " DESC\n"
            + "                                         LIMIT 10)";

    /**
     * Get the searched string.
     *
     * @return The searched string.
     */
    public abstract String search();

    /**
     * Get the time of the search.
     *
     * @return The time of the search.
     */
    public abstract long time();

    /**
     * The factory for the model of HistorySearch.
     *
     * @param <T> The type of model of HistorySearch.
     */
    public static final class Factory<T extends SearchHistoryModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Create a new {@code HistorySearch.Marshal} instance.
         */
        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Create a new {@code HistorySearch.Marshal} instance filled from the given model.
         */
        @Deprecated
        public final Marshal marshal(SearchHistoryModel copy) {
            return new Marshal(copy);
        }

        /**
         * Generate a new {@link Mapper} instance for the model of HistorySearch.
         */
        public final Mapper<T> getHistoryMapper() {
            return new Mapper<>(this);
        }

        /**
         * Generate a new {@link Query} instance that selects the 10 most recent rows of
         * HistorySearch whose search field matches the given LIKE pattern.
         *
         * @param search The LIKE pattern for the search field.
         */
        public final SqlDelightStatement getHistory(String search) {
            List<String> args = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT *\n"
                    + "            FROM HistorySearch\n"
                    + "            WHERE search LIKE ");
            // Binds the pattern as ?1, which is the first and only entry of args.
            sb.append('?').append(1);
            args.add(search);
            // The table set names HistorySearch as the only table this query reads.
            return new SqlDelightStatement(sb.append("\n"
                            + "            ORDER BY time DESC\n"
                            + "            LIMIT 10").toString(),
                    args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }
    }

    /**
     * The mapper of HistorySearch.
     *
     * @param <T> The type of HistorySearch model.
     */
    public static final class Mapper<T extends SearchHistoryModel> implements RowMapper<T> {
        private final Factory<T> searchHistoryModelFactory;

        public Mapper(Factory<T> searchHistoryModelFactory) {
            this.searchHistoryModelFactory = searchHistoryModelFactory;
        }

        @Override
        public final T map(Cursor cursor) {
            // Column indexes follow the CREATE_TABLE order that SELECT * returns: search at 0 and
            // time at 1. A cursor with other columns, or the same columns in another order, maps
            // the wrong values.
            return searchHistoryModelFactory.creator.create(
                    cursor.getString(0),
                    cursor.getLong(1));
        }
    }

    /**
     * Builds the content values of a HistorySearch record.
     */
    public static final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A null copy leaves the values empty. Only fields set through the setters are written.
         */
        Marshal(SearchHistoryModel copy) {
            if (copy != null) {
                search(copy.search());
                time(copy.time());
            }
        }

        /**
         * Get content values of HistorySearch record.
         *
         * @return The content values of HistorySearch record.
         */
        public final ContentValues asContentValues() {
            // Returns the live instance rather than a snapshot, so later setter calls still change
            // what the caller holds.
            return contentValues;
        }

        public final Marshal search(String search) {
            contentValues.put(SearchHistoryModel.SEARCH, search);
            return this;
        }

        public final Marshal time(long time) {
            contentValues.put(SearchHistoryModel.TIME, time);
            return this;
        }
    }

    /**
     * Creates the HistorySearch.
     *
     * @param <T> The type of the model for HistorySearch.
     */
    public interface Creator<T extends SearchHistoryModel> {
        T create(String search, long time);
    }
}
