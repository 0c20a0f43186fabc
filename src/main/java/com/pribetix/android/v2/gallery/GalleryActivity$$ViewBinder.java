/*
 * Connects the gallery activity's toolbar, grid list and loading indicator to their layout ids,
 * and unbind sets all three fields back to null. Each lookup is required, so the layout must
 * contain every id.
 */
package com.pribetix.android.v2.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_progressbar, "field 'progressbar'");
    // The progress bar is kept as a plain View, so no cast is done.
    target.progressbar = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.progressbar = null;
  }
}
