package com.pribetix.android.v2.recorder;

import android.view.View;

/** The toolbar's cancel icon leaves the recorder as back does. */
final class NavigationClickListener implements View.OnClickListener {
    private final RecorderActivity activity;

    NavigationClickListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
