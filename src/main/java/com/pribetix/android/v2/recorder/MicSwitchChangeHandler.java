package com.pribetix.android.v2.recorder;

import android.view.View;

import rx.functions.Action1;

/** The mic switched: shows for a moment whether the microphone records (child 0 on, 1 off). */
final class MicSwitchChangeHandler implements Action1<Boolean> {
    private final RecorderActivity activity;

    MicSwitchChangeHandler(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean checked) {
        activity.microphoneIndicator.setDisplayedChild(checked ? 0 : 1);
        activity.containerMicIndicator.setVisibility(View.VISIBLE);
    }
}
