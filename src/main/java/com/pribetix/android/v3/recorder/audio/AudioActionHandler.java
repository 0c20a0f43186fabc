/*
 * Carries out the song list's events. A download request stores the song as downloading at 0
 * percent with no local file, starts the download service with its id and remote URL, and sends an
 * analytics event. A preview plays the song through one MediaPlayer shared across previews. A new
 * preview releases the previous player, and a lifecycle callback releases the last one when this
 * activity is destroyed.
 */
package com.pribetix.android.v3.recorder.audio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.persistence.model.PersistedAudio;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;

import rx.functions.Action1;

/**
 * Does what the song list's events ask: a download is stored as downloading and handed to the
 * download service; a preview plays the song (its file once downloaded).
 */
final class AudioActionHandler implements Action1<Object> {
    private final AudioDownloaderActivity activity;
    /**
     * The single player of the latest preview; null before the first preview and after the
     * activity is destroyed.
     */
    private MediaPlayer player;

    AudioActionHandler(AudioDownloaderActivity activity) {
        this.activity = activity;
        // Registers on the Application because it reports every activity's lifecycle, which lets
        // this handler learn when its own activity ends.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                // Only this activity's destruction counts; the callback unregisters itself so it
                // isn't kept after the activity is gone.
                if (a == AudioActionHandler.this.activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                }
            }
        });
    }

    @Override
    public void call(Object event) {
        if (event instanceof AudioProgressEvent.DownloadRequested) {
            PersistedAudio audio = ((AudioProgressEvent.DownloadRequested) event).getAudio();
            // Copies the song's descriptive fields but resets the local path to null, the
            // percentage to 0 and the status to DOWNLOADING; save replaces any row with this id.
            activity.getAudioPersistor().save(new PersistedAudio(audio.getAudioId(), audio.getTitle(), audio.getArtist(),
                    audio.getUploader(), audio.getPreviewImage(), audio.getDuration(), audio.getRemoteUrl(), null, 0,
                    DownloadStatus.DOWNLOADING));
            // The service receives the song through AudioIntentKeys.id and AudioIntentKeys.url,
            // the keys AudioIdFilter also reads.
            activity.startService(new Intent(activity, AudioDownloaderService.class)
                    .putExtra(AudioIntentKeys.id, audio.getAudioId())
                    .putExtra(AudioIntentKeys.url, audio.getRemoteUrl()));
            AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "camera")
                    .setLabel("download " + audio.getTitle())).send(AudioDownloaderActivity.trackerOf(activity));
        } else if (event instanceof AudioProgressEvent.Preview) {
            PersistedAudio audio = ((AudioProgressEvent.Preview) event).getAudio();
            try {
                // Releasing the old player first means two previews never play at once.
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                // Uses the downloaded file when there is one; otherwise it streams the remote URL.
                player.setDataSource(audio.getLocalUrl() != null ? audio.getLocalUrl() : audio.getRemoteUrl());
                // prepare() is synchronous, so start() runs only once the source is ready.
                player.prepare();
                player.start();
            } catch (Exception e) {
                DebugLogger.log("AudioPreview", e);
            }
        }
    }
}
