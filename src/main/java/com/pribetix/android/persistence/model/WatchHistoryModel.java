/*
 * Stores, for each video, the last playback position and a watch time, with at most one row per
 * video. InsertOrUpdateWatchHistory writes or overwrites that row. The MAXIMUM_SIZE_100 trigger
 * keeps the table at 100 rows: with 100 rows, inserting a new video makes 101, and the row with
 * the smallest watchTime is deleted, leaving 100. Queries read either a whole row or only
 * lastPosition, and each comes with its own mapper.
 */
package com.pribetix.android.persistence.model;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.sqldelight.prerelease.SqlDelightQuery;
import com.squareup.sqldelight.prerelease.RowMapper;
import com.squareup.sqldelight.prerelease.SqlDelightStatement;
import com.squareup.sqldelight.prerelease.internal.TableSet;

public interface WatchHistoryModel {
    /**
     * videoId is the primary key, so each video has at most one history row.
     */
    String CREATE_TABLE = "CREATE TABLE WatchHistory(\n  videoId INTEGER PRIMARY KEY NOT NULL,\n  lastPosition INTEGER NOT NULL,\n  watchTime INTEGER NOT NULL\n)";
    @Deprecated
    String LASTPOSITION = "lastPosition";
    // Drops the oldest entry once the table grows past 100 rows.
    String MAXIMUM_100_ROW_TRIGGER = "CREATE TRIGGER MAXIMUM_SIZE_100 AFTER INSERT ON WatchHistory\n  BEGIN\n    DELETE FROM WatchHistory\n    WHERE\n      watchTime = (SELECT MIN(watchTime) FROM WatchHistory)\n      AND (SELECT COUNT(*) FROM WatchHistory) = 101;\n  END";
    @Deprecated
    String TABLE_NAME = "WatchHistory";
    @Deprecated
    String VIDEOID = "videoId";
    @Deprecated
    String WATCHTIME = "watchTime";

    long lastPosition();

    long videoId();

    long watchTime();

    public interface Creator<T extends WatchHistoryModel> {
        T create(long videoId, long lastPosition, long watchTime);
    }

    public final class Mapper<T extends WatchHistoryModel> implements RowMapper<T> {
        private final Factory<T> watchHistoryModelFactory;

        public Mapper(Factory<T> watchHistoryModelFactory) {
            this.watchHistoryModelFactory = watchHistoryModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Indexes 0, 1, 2 follow CREATE_TABLE order: videoId, lastPosition, watchTime.
            return this.watchHistoryModelFactory.creator.create(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2));
        }
    }

    public final class Factory<T extends WatchHistoryModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns at most one row because videoId is the key; the cursor is empty for a video with
         * no history.
         */
        public SqlDelightQuery getWatchHistory(long videoId) {
            return new GetWatchHistoryQuery(videoId);
        }

        public Mapper<T> getWatchHistoryMapper() {
            return new Mapper<>(this);
        }

        public SqlDelightQuery getLastPosition(long videoId) {
            return new GetLastPositionQuery(videoId);
        }

        /**
         * Reads index 0, the only column GetLastPositionQuery selects, so this mapper belongs with
         * getLastPosition and not with getWatchHistory.
         */
        public RowMapper<Long> getLastPositionMapper() {
            return new RowMapper<Long>() {
                @Override
                public Long map(Cursor cursor) {
                    return cursor.getLong(0);
                }
            };
        }

        private final class GetWatchHistoryQuery extends SqlDelightQuery {
            private final long videoId;

            GetWatchHistoryQuery(long videoId) {
                super("SELECT *\n  FROM WatchHistory\n  WHERE videoId = ?1", new TableSet("WatchHistory"));
                this.videoId = videoId;
            }

            @Override
            public void bindTo(SupportSQLiteProgram statement) {
                // Index 1 fills ?1 with the video to look up.
                statement.bindLong(1, this.videoId);
            }
        }

        private final class GetLastPositionQuery extends SqlDelightQuery {
            private final long videoId;

            GetLastPositionQuery(long videoId) {
                super("SELECT lastPosition\n  FROM WatchHistory\n  WHERE videoId = ?1", new TableSet("WatchHistory"));
                this.videoId = videoId;
            }

            @Override
            public void bindTo(SupportSQLiteProgram statement) {
                statement.bindLong(1, this.videoId);
            }
        }
    }

    public final class DeleteWatchHistory extends SqlDelightStatement {
        public DeleteWatchHistory(SupportSQLiteDatabase database) {
            // Deletes the single history row of one video, if it exists.
            super("WatchHistory", database.compileStatement("DELETE FROM WatchHistory WHERE videoId = ?"));
        }

        public void bind(long videoId) {
            bindLong(1, videoId);
        }
    }

    public final class InsertOrUpdateWatchHistory extends SqlDelightStatement {
        public InsertOrUpdateWatchHistory(SupportSQLiteDatabase database) {
            // OR REPLACE removes any existing row with the same videoId before inserting, which
            // updates lastPosition and watchTime in place. Only a new videoId raises the row
            // count, so only that can push it to 101 and fire the cap.
            super("WatchHistory", database.compileStatement("INSERT OR REPLACE INTO WatchHistory(\n  videoId,\n    lastPosition,\n    watchTime\n  ) VALUES (?, ?, ?)"));
        }

        /**
         * watchTime is the value the trigger compares to choose which row to drop, so the smallest
         * value a caller stores here is the first to be removed.
         */
        public void bind(long videoId, long lastPosition, long watchTime) {
            bindLong(1, videoId);
            bindLong(2, lastPosition);
            bindLong(3, watchTime);
        }
    }
}
