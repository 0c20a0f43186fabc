package com.pribetix.android.v2.upload;

import android.view.View;

/** The toolbar's up arrow leaves the form as back does. */
final class NavigationClickListener implements View.OnClickListener {
    private final UploadActivity activity;

    NavigationClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
