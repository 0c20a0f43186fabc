/*
 * ButterKnife view binder for CollectionVideoViewHolder. bind looks up four required views by id
 * in the source, casts each one and assigns it to the holder's field, and unbind sets those fields
 * back to null.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class CollectionVideoViewHolder$$ViewBinder<T extends CollectionVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent. The uploader
    // field is bound to the R.id.name view.
    view = finder.findRequiredView(source, R.id.video_title, "field 'title'");
    target.title = finder.castView(view, R.id.video_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'uploader'");
    target.uploader = finder.castView(view, R.id.name, "field 'uploader'");
    view = finder.findRequiredView(source, R.id.video_stats, "field 'totalPlays'");
    target.totalPlays = finder.castView(view, R.id.video_stats, "field 'totalPlays'");
    view = finder.findRequiredView(source, R.id.image_video_thumbnail, "field 'videoThumbnail'");
    target.videoThumbnail = finder.castView(view, R.id.image_video_thumbnail, "field 'videoThumbnail'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.uploader = null;
    target.totalPlays = null;
    target.videoThumbnail = null;
  }
}
