package com.pribetix.android.v2.watch.view;

import rx.functions.Action1;

/** The unlike failed: signed out, the sign-in opens; else the page says why. */
final class UnlikeErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    UnlikeErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.handleActionError(throwable);
    }
}
