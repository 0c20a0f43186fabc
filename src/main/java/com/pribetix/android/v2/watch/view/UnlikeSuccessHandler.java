package com.pribetix.android.v2.watch.view;

/** Keeps the video's likes as the server counts them and shows them, as LikeSuccessHandler does. */
final class UnlikeSuccessHandler extends LikeSuccessHandler {
    UnlikeSuccessHandler(VideoDetailFragment fragment, int videoId) {
        super(fragment, videoId);
    }
}
