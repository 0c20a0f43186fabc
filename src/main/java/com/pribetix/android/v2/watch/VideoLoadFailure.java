package com.pribetix.android.v2.watch;

import android.widget.Toast;

import com.pribetix.android.R;
import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The video could not be loaded: the screen says so and closes, having nothing to show. */
final class VideoLoadFailure implements Action1<Throwable> {
    private final WatchActivity activity;

    VideoLoadFailure(WatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLogger.log(WatchActivity.TAG, throwable);
        Toast.makeText(activity, R.string.video_load_failed, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
