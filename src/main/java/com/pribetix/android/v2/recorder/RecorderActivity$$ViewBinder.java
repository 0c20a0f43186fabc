/*
 * Connects RecorderActivity's view fields and touch or click handlers to the inflated layout, in
 * the form ButterKnife's generated view binders take. bind looks up each view by its resource id,
 * casts it to the field's declared type through the finder, and stores it on the target. For the
 * record, done, audio list, gallery and delete views it also attaches a listener object built from
 * this binder and the target. unbind only sets the stored view fields back to null and leaves the
 * listeners on the views. bind needs the layout already set, because every lookup is a required
 * one.
 */
package com.pribetix.android.v2.recorder;

import androidx.appcompat.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.pribetix.android.R;

public class RecorderActivity$$ViewBinder<T extends RecorderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mic_switch, "field 'micSwitch'");
        t.micSwitch = (CheckBox) finder.castView(view, R.id.mic_switch, "field 'micSwitch'");
        // The record button is kept as a plain View and gets a touch listener rather than a click
        // listener, so both press and release reach the handler its description names.
        view = (View) finder.findRequiredView(source, R.id.button_record, "field 'record' and method 'onRecordTouch'");
        t.record = view;
        view.setOnTouchListener(new RecordTouchListener(this, t));
        view = (View) finder.findRequiredView(source, R.id.text_duration, "field 'durationText'");
        t.durationText = (TextView) finder.castView(view, R.id.text_duration, "field 'durationText'");
        view = (View) finder.findRequiredView(source, R.id.preview_frame, "field 'previewFrame'");
        t.previewFrame = (AspectRatioFrameLayout) finder.castView(view, R.id.preview_frame, "field 'previewFrame'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        t.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.coach_mark_outer_view, "field 'coachMarkOuter'");
        t.coachMarkOuter = view;
        view = (View) finder.findRequiredView(source, R.id.camera_preview, "field 'surfaceView'");
        t.surfaceView = (SurfaceView) finder.castView(view, R.id.camera_preview, "field 'surfaceView'");
        view = (View) finder.findRequiredView(source, R.id.button_done, "field 'done' and method 'doneScene'");
        t.done = view;
        view.setOnClickListener(new DoneClickListener(this, t));
        view = (View) finder.findRequiredView(source, R.id.progress_record, "field 'rekordProgress'");
        t.rekordProgress = (ProgressBar) finder.castView(view, R.id.progress_record, "field 'rekordProgress'");
        view = (View) finder.findRequiredView(source, R.id.song_title, "field 'songTitle'");
        t.songTitle = (TextView) finder.castView(view, R.id.song_title, "field 'songTitle'");
        // The same looked-up view is cast for the audioList field and also receives the click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.audio_list, "field 'audioList' and method 'showAudioList'");
        t.audioList = (TextView) finder.castView(view, R.id.audio_list, "field 'audioList'");
        view.setOnClickListener(new AudioListClickListener(this, t));
        view = (View) finder.findRequiredView(source, R.id.microphone_indicator, "field 'microphoneIndicator'");
        t.microphoneIndicator = (ViewSwitcher) finder.castView(view, R.id.microphone_indicator, "field 'microphoneIndicator'");
        view = (View) finder.findRequiredView(source, R.id.container_recorder_action, "field 'containerRecorder'");
        t.containerRecorder = (ViewSwitcher) finder.castView(view, R.id.container_recorder_action, "field 'containerRecorder'");
        view = (View) finder.findRequiredView(source, R.id.container_mic_indicator, "field 'containerMicIndicator'");
        t.containerMicIndicator = view;
        // The gallery and delete buttons are looked up only to attach listeners; no field holds
        // them, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.button_gallery, "method 'fromGallery'");
        view.setOnClickListener(new GalleryClickListener(this, t));
        view = (View) finder.findRequiredView(source, R.id.button_delete, "method 'deleteSegment'");
        view.setOnClickListener(new DeleteClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
        t.micSwitch = null;
        t.record = null;
        t.durationText = null;
        t.previewFrame = null;
        t.toolbar = null;
        t.coachMarkOuter = null;
        t.surfaceView = null;
        t.done = null;
        t.rekordProgress = null;
        t.songTitle = null;
        t.audioList = null;
        t.microphoneIndicator = null;
        t.containerRecorder = null;
        t.containerMicIndicator = null;
    }
}
