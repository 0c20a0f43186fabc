package com.pribetix.android.v2.recorder;

import rx.functions.Action0;

/**
 * The recording reached its length and ended by itself: the controls come back, and the pending
 * release of the record button stops nothing.
 */
final class RecorderAction implements Action0 {
    private final RecorderActivity activity;

    RecorderAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        StopRecordingAction.showControls(activity, true);
        activity.shouldRecord = false;
    }
}
