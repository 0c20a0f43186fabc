/*
 * Cancels a recording state when accepted: RecordingState.cancel stops any segment in progress,
 * deletes every kept segment's file and clears the segment and duration lists.
 */
package com.pribetix.android.v2.recorder;

import com.pribetix.android.v2.recorder.interactor.RecordingState;

import java.util.function.Consumer;

/** Leaving the recorder drops the recording. */
final class CancelRecordingAction implements Consumer<RecordingState> {
    private final RecorderActivity activity;

    CancelRecordingAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RecordingState state) {
        state.cancel();
    }
}
