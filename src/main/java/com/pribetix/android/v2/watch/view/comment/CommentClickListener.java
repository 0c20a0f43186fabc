/*
 * Opens the user page of a comment's author when the comment is clicked. The page is started from
 * the row's own context, with "comment" passed as the place it was opened from.
 */
package com.pribetix.android.v2.watch.view.comment;

import android.view.View;

import com.pribetix.android.user.UserActivity;
import com.pribetix.android.v2.watch.model.CommentItem;

/** Opens the profile of a comment's author. */
final class CommentClickListener implements View.OnClickListener {
    private final CommentViewHolder holder;
    private final CommentItem item;

    CommentClickListener(CommentViewHolder holder, CommentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.itemView.getContext().startActivity(UserActivity.UserIntentFactory.INSTANCE.createIntent(
                item.author.id, "comment", holder.itemView.getContext()));
    }
}
