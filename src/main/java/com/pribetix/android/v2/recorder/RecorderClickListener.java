package com.pribetix.android.v2.recorder;

import android.view.View;

/** The button's click (bound by its view binder) opens the recorder through onClick. */
final class RecorderClickListener implements View.OnClickListener {
    private final OpenRecorderButton button;

    RecorderClickListener(OpenRecorderButton$$ViewBinder<?> binder, OpenRecorderButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.onClick();
    }
}
