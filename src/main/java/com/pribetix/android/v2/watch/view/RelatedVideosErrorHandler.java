package com.pribetix.android.v2.watch.view;

import com.pribetix.android.logging.DebugLogger;
import rx.functions.Action1;

/** The related videos could not be loaded: the page goes on without them (logged). */
final class RelatedVideosErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    RelatedVideosErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLogger.log(VideoDetailFragment.TAG, throwable);
    }
}
