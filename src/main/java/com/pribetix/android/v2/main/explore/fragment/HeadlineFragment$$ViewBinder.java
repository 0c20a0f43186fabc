/*
 * Connects the headline ImageView in a bound layout to a HeadlineFragment. bind looks up the
 * required view by id and casts it into the target's field, and unbind sets that field back to
 * null.
 */
package com.pribetix.android.v2.main.explore.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class HeadlineFragment$$ViewBinder<T extends HeadlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headline, "field 'headline'");
    target.headline = finder.castView(view, R.id.headline, "field 'headline'");
  }

  @Override public void unbind(T target) {
    target.headline = null;
  }
}
