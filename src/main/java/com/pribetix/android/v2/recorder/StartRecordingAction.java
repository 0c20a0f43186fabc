package com.pribetix.android.v2.recorder;

import android.view.View;

import com.pribetix.android.R;
import com.pribetix.android.v2.recorder.interactor.RecordingInteractor;
import com.pribetix.android.v2.recorder.interactor.RecordingState;

import java.util.function.Consumer;

import rx.Observer;

/**
 * The record button pressed: hides the controls and records a segment, with the microphone when
 * the mic switch is on; the progress shows the whole video's length.
 */
final class StartRecordingAction implements Consumer<RecordingState> {
    private final RecorderActivity activity;

    StartRecordingAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RecordingState state) {
        activity.micSwitch.setVisibility(View.INVISIBLE);
        activity.toolbar.getMenu().findItem(R.id.menu_change_camera).setVisible(false);
        activity.containerRecorder.setVisibility(View.INVISIBLE);
        // The time left is the cap less what the segments already hold (the config's own count
        // starts again at the cap whenever the camera is reopened).
        RecordingInteractor.CameraConfig config = RecordingInteractor.CameraConfig.create(activity.config.profile,
                activity.config.orientation, (int) activity.maxDuration - state.getRecordedDuration());
        state.startRecording(activity.camera, config, activity.micSwitch.isChecked(), new Observer<Integer>() {
            @Override
            public void onNext(Integer progress) {
                RecorderActivity.updateProgress(activity, progress);
            }

            @Override
            public void onError(Throwable error) {
                RecorderActivity.onRecordingError(activity, error);
            }

            @Override
            public void onCompleted() {
                RecorderActivity.createRecorderAction(activity).call();
            }
        });
    }
}
