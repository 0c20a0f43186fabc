/*
 * Fills one comment row from a CommentItem: text, date, author name, and an avatar that is either
 * loaded from the author's image URL or drawn as initials. The avatar and the name both get a
 * CommentClickListener for the same comment. bind casts the generic item and delegates to
 * bindComment.
 */
package com.pribetix.android.v2.watch.view.comment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.util.TagFormatter;
import com.pribetix.android.v2.adapter.BaseViewHolder;
import com.pribetix.android.v2.watch.model.CommentItem;

public class CommentViewHolder extends BaseViewHolder {

    @Bind(R.id.text_comment) TextView comment;
    @Bind(R.id.text_publish_date) TextView commentedAt;
    @Bind(R.id.text_username) TextView userName;
    @Bind(R.id.image_avatar) ImageView avatar;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    private View.OnClickListener createClickListener(CommentItem patternItem) {
        return new CommentClickListener(this, patternItem);
    }

    public final void bindComment(CommentItem commentItem) {
        comment.setText(commentItem.text);
        commentedAt.setText(commentItem.date);
        userName.setText(commentItem.author.name);
        // Two separate listener instances are created, one for the avatar and one for the name,
        // each tied to this comment.
        avatar.setOnClickListener(createClickListener(commentItem));
        userName.setOnClickListener(createClickListener(commentItem));

        // The initials fallback uses author.nickname, while the name line shows author.name.
        // Colour and pixel size come from resources.
        if (commentItem.author.avatar.hasImage()) {
            ImageLoader.load(itemView.getContext(), avatar, commentItem.author.avatar.getImageUrl());
        } else {
            String initialName = TagFormatter.initials(commentItem.author.nickname);
            int color = itemView.getResources().getColor(R.color.avatar_background);
            int size = avatar.getResources().getDimensionPixelSize(R.dimen.initial_height);
            Drawable avatarDrawable = TagFormatter.initialsDrawable(initialName, color, size);
            avatar.setImageDrawable(avatarDrawable);
        }
    }

    @Override
    public final void bind(Object item) {
        // Any item that is not a CommentItem throws ClassCastException here.
        final CommentItem commentItem = ((CommentItem) item);
        bindComment(commentItem);
    }
}
