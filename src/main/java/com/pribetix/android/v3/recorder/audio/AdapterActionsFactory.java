package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.R;
import com.pribetix.android.persistence.model.PersistedAudio;

import kotlin.jvm.functions.Function0;
import rx.Observable;

/**
 * Taps in the song list as actions: the preview button hears the song; the download button
 * downloads it, or once downloaded uses it. A tap while it downloads does nothing.
 */
final class AdapterActionsFactory implements Function0<Observable<AudioAdapterAction>> {
    private final AudioDownloaderActivity activity;

    AdapterActionsFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<AudioAdapterAction> invoke() {
        return activity.getAudiosAdapter().clicks()
                .filter(click -> click.getViewId() == R.id.button_audio_preview
                        || click.getItem().getAudio().getStatus() != DownloadStatus.DOWNLOADING)
                .map(click -> {
                    PersistedAudio audio = click.getItem().getAudio();
                    if (click.getViewId() == R.id.button_audio_preview) {
                        return (AudioAdapterAction) new AudioAdapterAction.Preview(audio);
                    }
                    return audio.getStatus() == DownloadStatus.DOWNLOADED
                            ? new AudioAdapterAction.Use(audio) : new AudioAdapterAction.Download(audio);
                })
                .share();
    }
}
