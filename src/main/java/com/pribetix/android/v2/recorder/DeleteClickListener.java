/*
 * Routes each click on the bound delete button to RecorderActivity.deleteSegment with the clicked
 * view, keeping no state of its own beyond the activity.
 */
package com.pribetix.android.v2.recorder;

import android.view.View;

/** The delete button drops the last segment (deleteSegment). */
final class DeleteClickListener implements View.OnClickListener {
    private final RecorderActivity activity;

    DeleteClickListener(RecorderActivity$$ViewBinder<?> binder, RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteSegment(view);
    }
}
