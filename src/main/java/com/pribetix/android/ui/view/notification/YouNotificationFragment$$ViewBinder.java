/*
 * Binds the fragment's recycler_view into its recyclerView field, failing with the quoted
 * description if the layout lacks it. unbind clears the field so the fragment stops holding the
 * view.
 */
package com.pribetix.android.ui.view.notification;

import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class YouNotificationFragment$$ViewBinder<T extends YouNotificationFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
