package com.pribetix.android.v3.recorder.audio;

import android.view.View;
import android.widget.TextView;

import com.pribetix.android.R;
import com.pribetix.android.persistence.model.PersistedAudio;
import com.pribetix.android.v3.commons.OmnipotenceAdapter;

import kotlin.jvm.functions.Function0;

/**
 * The song list's adapter: each row shows the title, the artist and length, a preview button and
 * the download button, which shows the progress and then offers the song for the video.
 */
final class AudiosAdapterFactory implements Function0<OmnipotenceAdapter<Audio>> {
    static final AudiosAdapterFactory INSTANCE = new AudiosAdapterFactory();

    @Override
    public OmnipotenceAdapter<Audio> invoke() {
        return new OmnipotenceAdapter<>(R.layout.item_audio, AudiosAdapterFactory::bind,
                R.id.button_audio_preview, R.id.button_audio_action);
    }

    private static void bind(View view, Audio item) {
        PersistedAudio audio = item.getAudio();
        ((TextView) view.findViewById(R.id.audio_title)).setText(audio.getTitle());
        ((TextView) view.findViewById(R.id.audio_subtitle)).setText(audio.getArtist() + " · " + audio.getDurationString());
        ((TextView) view.findViewById(R.id.button_audio_preview)).setText(item.getPreviewing() ? R.string.audio_playing : R.string.audio_preview);
        TextView action = view.findViewById(R.id.button_audio_action);
        switch (audio.getStatus()) {
            case DOWNLOADED:
                action.setText(R.string.audio_use);
                break;
            case DOWNLOADING:
                action.setText(Math.max(0, audio.getPercentage()) + "%");
                break;
            default:
                action.setText(R.string.audio_download);
        }
    }
}
