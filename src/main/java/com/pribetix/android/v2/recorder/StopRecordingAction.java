package com.pribetix.android.v2.recorder;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.pribetix.android.R;
import com.pribetix.android.v2.recorder.interactor.RecordingState;

import java.util.function.Consumer;

/** The record button released: the segment ends and the controls come back with delete and done. */
final class StopRecordingAction implements Consumer<RecordingState> {
    private final RecorderActivity activity;

    StopRecordingAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RecordingState state) {
        state.stopRecording();
        showControls(activity, state.getSegmentCount() > 0);
    }

    /** Shows the mic switch, the camera switch and the actions: delete and done once a segment is kept, else the gallery. */
    static void showControls(RecorderActivity activity, boolean hasSegments) {
        activity.micSwitch.setVisibility(View.VISIBLE);
        activity.toolbar.getMenu().findItem(R.id.menu_change_camera).setVisible(true);
        activity.containerRecorder.setDisplayedChild(hasSegments ? 1 : 0);
        activity.containerRecorder.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rekorder_slide_in_bottom));
        activity.containerRecorder.setVisibility(View.VISIBLE);
    }
}
