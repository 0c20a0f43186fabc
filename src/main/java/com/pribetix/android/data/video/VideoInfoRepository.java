package com.pribetix.android.data.video;

import android.database.sqlite.SQLiteDatabase;

import com.pribetix.android.api.VideoApi;
import com.pribetix.android.dataaccess.VideoHelper;
import com.pribetix.android.model.Video;

import java.util.Collections;

import rx.Observable;

/** A video's info: read from the server and kept in the app's database. */
public final class VideoInfoRepository {
    private VideoInfoRepository() {
    }

    /** The database is the one the helper writes to, opened by the caller. */
    public static Observable<Video> fetchVideo(VideoApi api, VideoHelper videoHelper, SQLiteDatabase database, int videoId) {
        return api.video(videoId).map(response -> videoHelper.addVideos(Collections.singletonList(response)).get(0));
    }
}
