/*
 * Filters the song list's adapter actions down to preview taps and wraps each tapped song in a
 * Preview event. These events can then merge with the list's other progress events.
 */
package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function0;
import rx.Observable;

/** A tapped preview, as an event of the song list. */
final class PreviewActionsFactory implements Function0<Observable<AudioProgressEvent>> {
    private final AudioDownloaderActivity activity;

    PreviewActionsFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<AudioProgressEvent> invoke() {
        return activity.getAdapterActions().ofType(AudioAdapterAction.Preview.class)
                .map(action -> new AudioProgressEvent.Preview(action.getAudio()));
    }
}
