/*
 * Opens a new AudioPersistor on the activity each time it is invoked, giving the picker its store
 * of songs and downloads.
 */
package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function0;

/** The stored songs, for the song picker. */
final class ActivityPersistorFactory implements Function0<AudioPersistor> {
    private final AudioDownloaderActivity activity;

    ActivityPersistorFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public AudioPersistor invoke() {
        return new AudioPersistor(activity);
    }
}
