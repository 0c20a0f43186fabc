package com.pribetix.android.v2.comment;

import android.view.View;

/** The post button: validates the comment, which posts it when valid. */
final class PostCommentClickListener implements View.OnClickListener {
    private final PostCommentFragment fragment;

    PostCommentClickListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.validateComment();
    }
}
