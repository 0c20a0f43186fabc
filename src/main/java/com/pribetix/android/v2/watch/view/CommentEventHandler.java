package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.VideoCommentsResponse;
import com.pribetix.android.v2.user.model.User;
import com.pribetix.android.v2.watch.model.CommentItem;
import rx.functions.Action1;

/** Adds a comment posted on this video to its list, written by the user of the comment row. */
final class CommentEventHandler implements Action1<VideoCommentsResponse.CommentResponse> {
    private final VideoDetailFragment fragment;

    CommentEventHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoCommentsResponse.CommentResponse comment) {
        if (comment.videoId == fragment.getVideoId()) {
            User user = fragment.commentAdapter.getPostUser();
            fragment.commentItems.add(user == null ? CommentItem.from(comment, null) : new CommentItem(comment.content, comment.createdAt,
                    new CommentItem.Author(comment.userId, user.nickname, user.nickname, user.avatar)));
            fragment.concatAdapter.notifyDataSetChanged();
        }
    }
}
