/*
 * Turns each Download action from the activity's shared adapter actions into a DownloadRequested
 * event for the same song, the event AudioProgressScan and AudioActionHandler handle.
 */
package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function0;
import rx.Observable;

/** A tapped download, as an event of the song list. */
final class DownloadActionFactory implements Function0<Observable<AudioProgressEvent>> {
    private final AudioDownloaderActivity activity;

    DownloadActionFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<AudioProgressEvent> invoke() {
        // ofType drops Preview and Use actions.
        return activity.getAdapterActions().ofType(AudioAdapterAction.Download.class)
                .map(action -> new AudioProgressEvent.DownloadRequested(action.getAudio()));
    }
}
