/*
 * Creates the song list API from the Retrofit of the activity's session, building a new service
 * object on each invocation.
 */
package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.api.AudioListApi;

import kotlin.jvm.functions.Function0;

/** The song list API, on the app's Retrofit. */
final class AudioListApiFactory implements Function0<AudioListApi> {
    private final AudioDownloaderActivity activity;

    AudioListApiFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public AudioListApi invoke() {
        return AudioDownloaderActivity.sessionOf(activity).retrofit().create(AudioListApi.class);
    }
}
