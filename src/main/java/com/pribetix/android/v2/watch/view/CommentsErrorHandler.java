package com.pribetix.android.v2.watch.view;

import com.pribetix.android.logging.DebugLogger;
import rx.functions.Action1;

/** The comments could not be loaded: the page goes on without them (logged). */
final class CommentsErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    CommentsErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLogger.log(VideoDetailFragment.TAG, throwable);
    }
}
