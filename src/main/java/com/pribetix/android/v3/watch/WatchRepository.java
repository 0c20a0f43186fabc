package com.pribetix.android.v3.watch;

import com.pribetix.android.model.Video;
import com.pribetix.database.internal.DatabaseHelper;

import java.sql.SQLException;

/** The watched videos as the app's database keeps them. */
public class WatchRepository {
    private final DatabaseHelper databaseHelper;

    public WatchRepository(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /** The stored video, null when it is not stored. */
    public Video video(int videoId) throws SQLException {
        return databaseHelper.getVideoDao().queryForId(videoId);
    }

    /** Keeps a video's like count as the server answered it. */
    public void updateLikes(int videoId, int totalLikes) throws SQLException {
        Video video = video(videoId);
        if (video != null) {
            video.totalLikes = totalLikes;
            databaseHelper.getVideoDao().update(video);
        }
    }
}
