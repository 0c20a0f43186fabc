/*
 * Fills the six views of a numbered video row by resource id and nulls them on unbind.
 * findRequiredView fails bind when an id is missing, and castView fails when the view is not the
 * field's declared class, both naming the field in the message.
 */
package com.pribetix.android.v2.contest.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class NumberedVideoViewHolder$$ViewBinder<T extends NumberedVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_video_thumbnail, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image_video_thumbnail, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = (TextView) finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = (View) finder.findRequiredView(source, R.id.video_stats, "field 'videoStats'");
    target.videoStats = (TextView) finder.castView(view, R.id.video_stats, "field 'videoStats'");
    view = (View) finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    // layoutProgress is typed as View, so it is stored without a cast.
    target.layoutProgress = view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.text_position, "field 'textPosition'");
    target.textPosition = (TextView) finder.castView(view, R.id.text_position, "field 'textPosition'");
  }

  /**
   * From here the holder's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.videoTitle = null;
    target.videoStats = null;
    target.layoutProgress = null;
    target.name = null;
    target.textPosition = null;
  }
}
