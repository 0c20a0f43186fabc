package com.pribetix.android.v2.watch.view;

/** The unlike failed: signed out, the sign-in opens; else the page says why, as LikeErrorHandler does. */
final class UnlikeErrorHandler extends LikeErrorHandler {
    UnlikeErrorHandler(VideoDetailFragment fragment) {
        super(fragment);
    }
}
