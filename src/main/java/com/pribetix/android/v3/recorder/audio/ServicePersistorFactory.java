/*
 * Builds a new AudioPersistor over the download service each time it is invoked. This gives the
 * service its access to stored songs.
 */
package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function0;

/** The stored songs, for the download service. */
final class ServicePersistorFactory implements Function0<AudioPersistor> {
    private final AudioDownloaderService service;

    ServicePersistorFactory(AudioDownloaderService service) {
        this.service = service;
    }

    @Override
    public AudioPersistor invoke() {
        return new AudioPersistor(service);
    }
}
