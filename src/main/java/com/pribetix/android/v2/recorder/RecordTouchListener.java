package com.pribetix.android.v2.recorder;

import android.view.MotionEvent;
import android.view.View;

/** Presses and releases of the record button go to onRecordTouch. */
final class RecordTouchListener implements View.OnTouchListener {
    private final RecorderActivity activity;

    RecordTouchListener(RecorderActivity$$ViewBinder<?> binder, RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.onRecordTouch(view, event);
    }
}
