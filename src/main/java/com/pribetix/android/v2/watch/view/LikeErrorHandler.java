package com.pribetix.android.v2.watch.view;

import rx.functions.Action1;

/** The like failed: signed out, the sign-in opens; else the page says why. */
class LikeErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    LikeErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.handleActionError(throwable);
    }
}
