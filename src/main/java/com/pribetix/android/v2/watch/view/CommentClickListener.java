/*
 * A comment click starts the user screen for the comment author's id, with "comment" as the source
 * and the fragment's context.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.user.UserActivity;
import com.pribetix.android.v2.watch.model.CommentItem;
import com.pribetix.android.v2.watch.view.comment.CommentAdapter;

/** Opens the profile of the author of the comment clicked. */
final class CommentClickListener implements CommentAdapter.OnCommentClickListener {
    private final VideoDetailFragment fragment;

    CommentClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentClick(CommentItem comment) {
        // An author with no matching user still carries the comment's user id, so a profile opens
        // for that author too.
        fragment.startActivity(UserActivity.UserIntentFactory.INSTANCE.createIntent(comment.author.id, "comment", fragment.requireContext()));
    }
}
