package com.pribetix.android.v2.comment;

import rx.functions.Action1;

/** The user loaded after signing in: the comment written before is posted now. */
final class LoadSuccessAction implements Action1<Object> {
    private final PostCommentFragment fragment;

    LoadSuccessAction(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object user) {
        fragment.validateComment();
    }
}
