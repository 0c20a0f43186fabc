package com.pribetix.android.v2.recorder;

import android.view.View;

import rx.functions.Action1;

/** Three seconds after the last switch the microphone indicator hides again. */
final class MicSwitchDelayedAction implements Action1<Boolean> {
    private final RecorderActivity activity;

    MicSwitchDelayedAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean checked) {
        activity.containerMicIndicator.setVisibility(View.GONE);
    }
}
