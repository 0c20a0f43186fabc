/*
 * Wires the eleven view fields of an upload activity (or a subclass of it) to the views with the
 * matching resource ids under a given source, and clears them again. bind looks up each id through
 * the finder, which fails when the view is absent, and casts the view to the field's type. unbind
 * sets every one of those fields back to null, so the activity no longer holds its views.
 */
package com.pribetix.android.v2.upload;

import androidx.appcompat.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class UploadActivity$$ViewBinder<T extends UploadActivity>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * Each lookup passes a field description that the finder puts in its error when the id is
     * missing or the view has another type. A layout that lacks any of these ids therefore fails
     * here, not later on a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source)
    {
        activity.collectionSpinner = ((Spinner) finder.castView((View) finder.findRequiredView(source, R.id.input_koleksi, "field 'collectionSpinner'"), R.id.input_koleksi, "field 'collectionSpinner'"));
        activity.buttonStart = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.startButton, "field 'buttonStart'"), R.id.startButton, "field 'buttonStart'"));
        activity.tags = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_tag, "field 'tags'"), R.id.input_tag, "field 'tags'"));
        // upload and containerTitle are plain View fields, so they skip the cast step that every
        // other field goes through.
        activity.upload = ((View) finder.findRequiredView(source, R.id.button_upload, "field 'upload'"));
        activity.groupSpinner = ((Spinner) finder.castView((View) finder.findRequiredView(source, R.id.input_group, "field 'groupSpinner'"), R.id.input_group, "field 'groupSpinner'"));
        activity.description = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_description, "field 'description'"), R.id.input_description, "field 'description'"));
        activity.containerTitle = ((View) finder.findRequiredView(source, R.id.container_text_title, "field 'containerTitle'"));
        activity.toolbar = ((Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
        activity.surfaceView = ((SurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.preview, "field 'surfaceView'"), R.id.preview, "field 'surfaceView'"));
        activity.titleText = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.upper_title, "field 'titleText'"), R.id.upper_title, "field 'titleText'"));
        activity.title = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_title, "field 'title'"), R.id.input_title, "field 'title'"));
    }

    /**
     * Clears exactly the fields that bind sets. A field added to bind must also be cleared here,
     * or the activity keeps a reference to that view.
     */
    @Override
    public void unbind(T activity)
    {
        activity.collectionSpinner = null;
        activity.buttonStart = null;
        activity.tags = null;
        activity.upload = null;
        activity.groupSpinner = null;
        activity.description = null;
        activity.containerTitle = null;
        activity.toolbar = null;
        activity.surfaceView = null;
        activity.titleText = null;
        activity.title = null;
    }
}
