package com.pribetix.android.v2.watch.view;

import com.pribetix.android.logging.DebugLogger;
import rx.functions.Action1;

/** The user's like of the video could not be read (signed out, or offline): logged. */
final class VideoStatusErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    VideoStatusErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLogger.log(VideoDetailFragment.TAG, throwable);
    }
}
