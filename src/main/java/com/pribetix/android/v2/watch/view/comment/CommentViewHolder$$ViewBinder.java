/*
 * ButterKnife view binder for CommentViewHolder. bind finds the avatar, date, user name and
 * comment views by id, casts each to its field type and assigns it, failing with the quoted field
 * name when a view is missing.
 */
package com.pribetix.android.v2.watch.view.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.image_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.text_publish_date, "field 'commentedAt'");
    target.commentedAt = finder.castView(view, R.id.text_publish_date, "field 'commentedAt'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'userName'");
    target.userName = finder.castView(view, R.id.text_username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.text_comment, "field 'comment'");
  }

  /**
   * Nulls all four fields so the holder stops pointing at the bound views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.commentedAt = null;
    target.userName = null;
    target.comment = null;
  }
}
