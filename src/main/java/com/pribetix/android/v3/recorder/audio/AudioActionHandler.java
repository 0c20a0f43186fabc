package com.pribetix.android.v3.recorder.audio;

import android.content.Intent;
import android.media.MediaPlayer;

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
    private MediaPlayer player;

    AudioActionHandler(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        if (event instanceof AudioProgressEvent.DownloadRequested) {
            PersistedAudio audio = ((AudioProgressEvent.DownloadRequested) event).getAudio();
            activity.getAudioPersistor().save(new PersistedAudio(audio.getAudioId(), audio.getTitle(), audio.getArtist(),
                    audio.getUploader(), audio.getPreviewImage(), audio.getDuration(), audio.getRemoteUrl(), null, 0,
                    DownloadStatus.DOWNLOADING));
            activity.startService(new Intent(activity, AudioDownloaderService.class)
                    .putExtra(AudioIntentKeys.id, audio.getAudioId())
                    .putExtra(AudioIntentKeys.url, audio.getRemoteUrl()));
            AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "camera")
                    .setLabel("download " + audio.getTitle())).send(AudioDownloaderActivity.trackerOf(activity));
        } else if (event instanceof AudioProgressEvent.Preview) {
            PersistedAudio audio = ((AudioProgressEvent.Preview) event).getAudio();
            try {
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                player.setDataSource(audio.getLocalUrl() != null ? audio.getLocalUrl() : audio.getRemoteUrl());
                player.prepare();
                player.start();
            } catch (Exception e) {
                DebugLogger.log("AudioPreview", e);
            }
        }
    }
}
