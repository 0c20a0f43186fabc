/*
 * Routes each click on the bound done button to RecorderActivity.doneScene with the clicked view,
 * leaving the finishing work to the activity.
 */
package com.pribetix.android.v2.recorder;

import android.view.View;

/** The done button ends the recording (doneScene). */
final class DoneClickListener implements View.OnClickListener {
    private final RecorderActivity activity;

    DoneClickListener(RecorderActivity$$ViewBinder<?> binder, RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doneScene(view);
    }
}
