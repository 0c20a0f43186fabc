package com.pribetix.android.v2.watch.view;

import com.pribetix.android.logging.DebugLogger;
import rx.functions.Action1;

/** The video's contest could not be read: its bar stays hidden (logged). */
final class ContestErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    ContestErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        if (fragment.contestBar != null) fragment.contestBar.setVisibility(android.view.View.GONE);
        DebugLogger.log(VideoDetailFragment.TAG, throwable);
    }
}
