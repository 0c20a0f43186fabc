/*
 * Reads the stored songs as a stream. defer postpones the database read to subscription time, so
 * each subscriber, such as AudioListFactory, gets the current rows.
 */
package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.persistence.model.PersistedAudio;

import kotlin.jvm.functions.Function0;
import rx.Observable;

/** The songs stored before, read when subscribed. */
final class AutoPleFactory implements Function0<Observable<PersistedAudio>> {
    private final AudioDownloaderActivity activity;

    AutoPleFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<PersistedAudio> invoke() {
        return Observable.defer(() -> Observable.from(activity.getAudioPersistor().getAudios()));
    }
}
