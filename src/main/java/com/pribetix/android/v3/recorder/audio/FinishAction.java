/*
 * Turns a chosen song from the picker's list into the recorder's result. It reads the stored song
 * by its id, reports the choice to analytics under the song's title, then sets the result and
 * closes the picker.
 */
package com.pribetix.android.v3.recorder.audio;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;
import com.pribetix.android.persistence.model.PersistedAudio;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;

import rx.functions.Action1;

/** The chosen song goes back to the recorder: its title, its file and its length in seconds. */
final class FinishAction implements Action1<AudioAdapterAction> {
    private final AudioDownloaderActivity activity;

    FinishAction(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(AudioAdapterAction action) {
        // Title, file path and length come from the stored record found by the action's id, not
        // from the list item itself.
        PersistedAudio audio = activity.getAudioPersistor().getAudio(action.getAudio().getAudioId());
        AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "camera")
                .setLabel("use song " + audio.getTitle())).send(AudioDownloaderActivity.trackerOf(activity));
        // The result must be set before finish so that the calling screen receives these extras.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.pribetix.android.nama_ekstra", audio.getTitle())
                .putExtra("com.pribetix.android.file_path", audio.getLocalUrl())
                .putExtra("com.pribetix.android.durasi", audio.getDuration()));
        activity.finish();
    }
}
