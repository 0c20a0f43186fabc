/*
 * Copies the four views of the comment layout into the fragment's package-visible fields by
 * resource id, and clears them again on unbind. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails bind instead of leaving a null field.
 */
package com.pribetix.android.v2.comment;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class PostCommentFragment$$ViewBinder<T extends PostCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.btn_post_comment, "field 'postComment'");
    target.postComment = (Button) finder.castView(view, R.id.btn_post_comment, "field 'postComment'");
    view = (View) finder.findRequiredView(source, R.id.form_comment, "field 'comment'");
    target.comment = (EditText) finder.castView(view, R.id.form_comment, "field 'comment'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // The progress bar field is typed as a plain View, so it is stored without a cast, and only
    // its visibility is changed by the fragment.
    target.progressBar = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.postComment = null;
    target.comment = null;
    target.progressBar = null;
  }
}
