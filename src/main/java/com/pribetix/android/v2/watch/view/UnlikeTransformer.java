package com.pribetix.android.v2.watch.view;

/** An unlike refused for want of a signed-in user is an authentication error; the request runs off the main thread, as LikeTransformer does. */
final class UnlikeTransformer extends LikeTransformer {
    UnlikeTransformer(VideoDetailFragment fragment) {
        super(fragment);
    }
}
