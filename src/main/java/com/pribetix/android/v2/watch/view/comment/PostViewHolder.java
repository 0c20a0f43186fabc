/*
 * Holds the comment-composer row: an avatar image and a comment input bound by ButterKnife, plus
 * the PostItem click listener passed in. It extends RecyclerView.ViewHolder directly rather than
 * BaseViewHolder, so it has no bind(Object). The static showAvatar fills the avatar for a given
 * user.
 */
package com.pribetix.android.v2.watch.view.comment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.util.TagFormatter;
import com.pribetix.android.v2.adapter.BaseViewHolder;
import com.pribetix.android.v2.user.model.User;
import com.pribetix.android.v2.watch.model.PostItem;

public class PostViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image_custom_avatar) public ImageView avatar;
    @Bind(R.id.input_comment) public EditText inputComment;

    final BaseViewHolder.ItemClickListener<PostItem> listener;

    public PostViewHolder(View itemView, BaseViewHolder.ItemClickListener<PostItem> listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Loads the user's avatar image when there is one. Otherwise it tags the view with the
     * nickname and draws the initials. The tag is set only on the initials path, so a reused
     * holder keeps any earlier tag after an image load.
     */
    static void showAvatar(PostViewHolder holder, User user) {
        if (user.avatar.hasImage()) {
            ImageLoader.load(holder.itemView.getContext(), holder.avatar, user.avatar.getImageUrl());
        } else {
            holder.avatar.setTag(user.nickname);
            holder.avatar.setImageDrawable(TagFormatter.initialsDrawable(TagFormatter.initials(user.nickname),
                    holder.itemView.getResources().getColor(R.color.avatar_background),
                    holder.avatar.getResources().getDimensionPixelSize(R.dimen.initial_height)));
        }
    }
}
