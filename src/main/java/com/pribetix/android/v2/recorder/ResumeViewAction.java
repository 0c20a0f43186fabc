package com.pribetix.android.v2.recorder;

import com.pribetix.android.v2.recorder.interactor.RecordingState;

import java.util.function.Consumer;

/** Back on the recorder: delete and done when segments are kept, else the gallery. */
final class ResumeViewAction implements Consumer<RecordingState> {
    private final RecorderActivity activity;

    ResumeViewAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RecordingState state) {
        activity.containerRecorder.setDisplayedChild(state.getSegmentCount() > 0 ? 1 : 0);
    }
}
