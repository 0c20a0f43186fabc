/*
 * Routes each click on the bound view to the recorder activity's showAudioList, handing over the
 * clicked view, so the song picker opens from the activity's own code.
 */
package com.pribetix.android.v2.recorder;

import android.view.View;

/** The song label opens the song picker (showAudioList). */
final class AudioListClickListener implements View.OnClickListener {
    private final RecorderActivity activity;

    AudioListClickListener(RecorderActivity$$ViewBinder<?> binder, RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAudioList(view);
    }
}
