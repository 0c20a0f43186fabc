/*
 * On a click, starts the feedback form from the song picker, passing null as the intent's second
 * argument. The picker itself stays open.
 */
package com.pribetix.android.v3.recorder.audio;

import android.view.View;

import com.pribetix.android.feedback.v2.SendFeedbackActivity;

/** "Song not here?" opens the feedback form. */
final class SupportClickListener implements View.OnClickListener {
    private final AudioDownloaderActivity activity;

    SupportClickListener(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(SendFeedbackActivity.Companion.newIntent(activity, null));
    }
}
