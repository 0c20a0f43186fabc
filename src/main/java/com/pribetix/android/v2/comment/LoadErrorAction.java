package com.pribetix.android.v2.comment;

import rx.functions.Action1;

/** No signed-in user after the sign-in page: the comment is not posted. */
final class LoadErrorAction implements Action1<Throwable> {
    private final PostCommentFragment fragment;

    LoadErrorAction(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        fragment.onPostFailed();
    }
}
