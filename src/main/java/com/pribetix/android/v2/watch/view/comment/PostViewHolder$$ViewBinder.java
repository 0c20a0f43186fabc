/*
 * ButterKnife view binder for PostViewHolder. bind assigns the required avatar image and comment
 * input by id, and unbind clears both references.
 */
package com.pribetix.android.v2.watch.view.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class PostViewHolder$$ViewBinder<T extends PostViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this view.
    view = finder.findRequiredView(source, R.id.image_custom_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.image_custom_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.input_comment, "field 'inputComment'");
    target.inputComment = finder.castView(view, R.id.input_comment, "field 'inputComment'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.inputComment = null;
  }
}
