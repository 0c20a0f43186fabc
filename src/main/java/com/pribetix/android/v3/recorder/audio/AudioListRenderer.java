/*
 * Renders each state of the song list: one row per song, marked when it is the one being
 * previewed, plus a progress view while loading.
 */
package com.pribetix.android.v3.recorder.audio;

import android.view.View;

import com.pribetix.android.R;
import com.pribetix.android.persistence.model.PersistedAudio;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/** Shows the song list's state: the rows, and the progress until the list comes. */
final class AudioListRenderer implements Action1<MediaDownloadProgress> {
    private final AudioDownloaderActivity activity;

    AudioListRenderer(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MediaDownloadProgress state) {
        List<Audio> rows = new ArrayList<>();
        for (PersistedAudio audio : state.getAudios()) {
            rows.add(new Audio(audio, audio.getAudioId() == state.getPreviewing()));
        }
        // The whole row list is replaced on every state, including each download progress step.
        activity.getAudiosAdapter().setItems(rows);
        activity.getView(R.id.progress_audio).setVisibility(state.getLoading() ? View.VISIBLE : View.GONE);
    }
}
