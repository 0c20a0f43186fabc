/*
 * Builds a new OkHttpClient with default settings on each invocation, for the song downloads.
 */
package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/** The HTTP client the songs are downloaded with. */
final class ClientFactory implements Function0<OkHttpClient> {
    private final AudioDownloaderService service;

    ClientFactory(AudioDownloaderService service) {
        this.service = service;
    }

    @Override
    public OkHttpClient invoke() {
        return new OkHttpClient();
    }
}
