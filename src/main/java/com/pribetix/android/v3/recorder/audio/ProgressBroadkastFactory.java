/*
 * Listens for the download service's progress broadcasts for as long as it is subscribed. Each
 * broadcast becomes a Progress event holding the song's id and percentage.
 */
package com.pribetix.android.v3.recorder.audio;

import android.content.IntentFilter;

import com.pribetix.android.v3.commons.BroadcastObservable;

import kotlin.jvm.functions.Function0;
import rx.Observable;

/** The download service's progress broadcasts, as events of the song list. */
final class ProgressBroadkastFactory implements Function0<Observable<AudioProgressEvent.Progress>> {
    private final AudioDownloaderActivity activity;

    ProgressBroadkastFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<AudioProgressEvent.Progress> invoke() {
        // Broadcasts are buffered so none are dropped when the consumer is slow. A missing id
        // reads as -1 and a missing percentage as 0.
        return BroadcastObservable.from(activity, new IntentFilter(AudioIntentKeys.intentAction))
                .onBackpressureBuffer()
                .map(intent -> new AudioProgressEvent.Progress(intent.getLongExtra(AudioIntentKeys.id, -1L),
                        intent.getIntExtra(AudioIntentKeys.percentage, 0)));
    }
}
