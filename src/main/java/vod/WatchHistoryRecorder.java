package vod;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.pribetix.android.persistence.model.WatchHistoryModel;
import com.pribetix.database.internal.DatabaseHelper;

/** Keeps in the app's watch history (WatchHistory) the video watched, where it was left and when. */
public final class WatchHistoryRecorder {
    private WatchHistoryRecorder() {
    }

    public static void record(DatabaseHelper database, long videoId, long lastPosition) {
        WatchHistoryModel.InsertOrUpdateWatchHistory insert =
                new WatchHistoryModel.InsertOrUpdateWatchHistory(new FrameworkSQLiteDatabase(database.getWritableDatabase()));
        insert.bind(videoId, lastPosition, System.currentTimeMillis());
        insert.executeInsert();
    }
}
