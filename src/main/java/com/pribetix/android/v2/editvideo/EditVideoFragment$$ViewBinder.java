/*
 * Connects the edit fragment's annotated fields to views in the inflated layout. bind looks up
 * each required view by id and casts it to the field's type. unbind sets the same eight fields
 * back to null, so the fragment holds no views after it is unbound.
 */
package com.pribetix.android.v2.editvideo;

import androidx.appcompat.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class EditVideoFragment$$ViewBinder<T extends EditVideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here. The description
   * string names the target field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.surfaceView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.input_tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.input_tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.button_upload, "field 'updateButton'");
    target.updateButton = finder.castView(view, R.id.button_upload, "field 'updateButton'");
    view = finder.findRequiredView(source, R.id.image_preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.image_preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.input_description, "field 'description'");
    target.description = finder.castView(view, R.id.input_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.button_start_video, "field 'forceStart'");
    // There is no cast here because the field is declared as a plain View.
    target.forceStart = view;
    view = finder.findRequiredView(source, R.id.input_title, "field 'title'");
    target.title = finder.castView(view, R.id.input_title, "field 'title'");
  }

  /**
   * This clears every field that bind assigned, so a detached fragment does not keep references to
   * its old view tree.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.toolbar = null;
    target.tag = null;
    target.updateButton = null;
    target.preview = null;
    target.description = null;
    target.forceStart = null;
    target.title = null;
  }
}
