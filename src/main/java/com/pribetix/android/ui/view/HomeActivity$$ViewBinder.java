/*
 * Binds HomeActivity's three view fields: bind looks up each required view by id in the source and
 * casts it where the field is narrower than View, and unbind nulls the same three fields.
 */
package com.pribetix.android.ui.view;

import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.v2.recorder.OpenRecorderButton;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // coachMarkOuterView is a plain View, so unlike the other two it needs no castView.
    view = finder.findRequiredView(source, R.id.coach_mark_outer_view, "field 'coachMarkOuterView'");
    target.coachMarkOuterView = view;
    view = finder.findRequiredView(source, R.id.pagerTab, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.pagerTab, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.button_record, "field 'openRecorder'");
    target.openRecorder = finder.castView(view, R.id.button_record, "field 'openRecorder'");
  }

  /**
   * Must clear the same fields bind sets, so a new bound field needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.coachMarkOuterView = null;
    target.tabs = null;
    target.openRecorder = null;
  }
}
