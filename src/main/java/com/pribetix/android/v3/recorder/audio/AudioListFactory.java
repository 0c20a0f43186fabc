/*
 * Loads the songs on offer and the stored songs together on the background scheduler, and emits
 * one Loaded event. Each offered song appears as its stored row when one exists, so its download
 * status and file carry over. If either source fails, the stored songs alone are emitted.
 */
package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.api.model.AudioResponse;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.persistence.model.PersistedAudio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import rx.Observable;

/**
 * The songs on offer, each as stored when it was picked before (so a downloaded one shows as
 * downloaded); when the list cannot be loaded, the stored songs.
 */
final class AudioListFactory implements Function0<Observable<AudioProgressEvent>> {
    private final AudioDownloaderActivity activity;

    AudioListFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<AudioProgressEvent> invoke() {
        // zip waits for the server response and the full stored list, which toList gathers, before
        // combining them.
        return Observable.zip(activity.getApi().audios().subscribeOn(AppSchedulers.background()),
                activity.getAutoPle().toList().subscribeOn(AppSchedulers.background()),
                (response, stored) -> {
                    // Indexes stored songs by id; if ids repeated, the last one read would win.
                    Map<Long, PersistedAudio> byId = new HashMap<>();
                    for (PersistedAudio audio : stored) {
                        byId.put(audio.getAudioId(), audio);
                    }
                    List<PersistedAudio> audios = new ArrayList<>();
                    for (AudioResponse audio : response.audios) {
                        PersistedAudio known = byId.get(audio.audioId);
                        // Example: with songs 5 and 7 offered and song 5 stored as DOWNLOADED, row
                        // 5 comes from the store and row 7 is built from the response.
                        audios.add(known != null ? known : new PersistedAudio(audio));
                    }
                    return (AudioProgressEvent) new AudioProgressEvent.Loaded(audios);
                })
                .onErrorResumeNext(error -> {
                    DebugLogger.log("AudioList", error);
                    return activity.getAutoPle().toList().map(AudioProgressEvent.Loaded::new);
                });
    }
}
