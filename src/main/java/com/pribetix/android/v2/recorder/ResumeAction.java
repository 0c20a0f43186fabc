package com.pribetix.android.v2.recorder;

import com.pribetix.android.v2.recorder.interactor.RecordingState;

import java.util.function.Consumer;

/** Back on the recorder: the progress shows what was recorded so far. */
final class ResumeAction implements Consumer<RecordingState> {
    private final RecorderActivity activity;

    ResumeAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RecordingState state) {
        activity.rekordProgress.setProgress(state.getRecordedDuration());
    }
}
