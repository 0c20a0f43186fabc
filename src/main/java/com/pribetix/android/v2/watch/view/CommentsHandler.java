/*
 * Rebuilds the fragment's comment items from a loaded answer, finding each comment's author among
 * the answer's users, then refreshes the whole combined list.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.VideoCommentsResponse;
import com.pribetix.android.v2.watch.model.CommentItem;
import rx.functions.Action1;

/** Lists the video's comments as loaded. */
final class CommentsHandler implements Action1<VideoCommentsResponse> {
    private final VideoDetailFragment fragment;

    CommentsHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoCommentsResponse response) {
        // Cleared first, so a reload replaces the comments instead of doubling them.
        fragment.commentItems.clear();
        for (VideoCommentsResponse.CommentResponse comment : response.comments) {
            fragment.commentItems.add(CommentItem.from(comment, response.users));
        }
        fragment.concatAdapter.notifyDataSetChanged();
    }
}
