/*
 * Removes the newest kept segment from a recording state, then brings the UI in line with what
 * remains: the progress value and which controls panel shows.
 */
package com.pribetix.android.v2.recorder;

import com.pribetix.android.v2.recorder.interactor.RecordingState;

import java.util.function.Consumer;

/** Drops the last segment; the progress goes back to the length left. */
final class DeleteSegmentAction implements Consumer<RecordingState> {
    private final RecorderActivity activity;

    DeleteSegmentAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(RecordingState state) {
        state.deleteLastSegment();
        RecorderActivity.updateProgress(activity, state.getRecordedDuration());
        // With one segment before the delete, the count drops to 0 and child 0 shows instead of
        // child 1.
        activity.containerRecorder.setDisplayedChild(state.getSegmentCount() > 0 ? 1 : 0);
    }
}
