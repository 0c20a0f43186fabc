package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.VideoCommentsResponse;
import com.pribetix.android.v2.watch.model.CommentItem;
import rx.functions.Action1;

/** Adds a comment posted on this video to its list. */
final class CommentEventHandler implements Action1<VideoCommentsResponse.CommentResponse> {
    private final VideoDetailFragment fragment;

    CommentEventHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoCommentsResponse.CommentResponse comment) {
        if (comment.videoId == fragment.getVideoId()) {
            fragment.commentItems.add(CommentItem.from(comment, null));
            fragment.concatAdapter.notifyDataSetChanged();
        }
    }
}
