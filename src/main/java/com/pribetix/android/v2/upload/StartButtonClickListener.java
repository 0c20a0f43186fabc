package com.pribetix.android.v2.upload;

import android.view.View;

/** Pauses the preview, or plays it again (it starts playing). */
final class StartButtonClickListener implements View.OnClickListener {
    private final UploadActivity activity;
    private boolean playing = true;

    StartButtonClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        playing = !playing;
        if (activity.player != null) activity.player.setPlayWhenReady(playing);
    }
}
