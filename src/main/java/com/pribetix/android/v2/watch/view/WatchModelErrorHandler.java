/*
 * Handles a failed video load by hiding the detail's progress indicator, when its view exists, and
 * passing the error on to the fragment's error display.
 */
package com.pribetix.android.v2.watch.view;

import rx.functions.Action1;

/** The video could not be loaded: the page says why. */
final class WatchModelErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    WatchModelErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        if (fragment.progressVideoDetali != null) fragment.progressVideoDetali.setVisibility(android.view.View.GONE);
        fragment.handleError(throwable);
    }
}
