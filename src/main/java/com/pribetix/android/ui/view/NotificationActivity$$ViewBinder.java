/*
 * Binds NotificationActivity's tab strip, view pager and toolbar: bind finds each required view by
 * id in the source and casts it to the field's type, and unbind nulls all three fields again.
 */
package com.pribetix.android.ui.view;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.pagerTab, "field 'pagerTab'");
    target.pagerTab = finder.castView(view, R.id.pagerTab, "field 'pagerTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears exactly the fields bind set, so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.pagerTab = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
