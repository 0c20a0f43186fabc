/*
 * When the detail fails to load, hides the detail spinner so it doesn't keep turning, then passes
 * the error to the fragment's handler.
 */
package com.pribetix.android.v2.watch.view;

import rx.functions.Action1;

/** The video's detail could not be shown. */
final class DetailErrorAction implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    DetailErrorAction(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.progressVideoDetali.setVisibility(android.view.View.GONE);
        fragment.handleError(throwable);
    }
}
