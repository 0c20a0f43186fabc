/*
 * Passes a progress broadcast only when it is for this song and reports at least 100 percent,
 * meaning the download is whole.
 */
package com.pribetix.android.v3.recorder.audio;

import android.content.Intent;

import rx.functions.Func1;

/** The broadcast that this song's download is whole. */
final class AudioIdFilter implements Func1<Intent, Boolean> {
    private final long audioId;

    AudioIdFilter(long audioId) {
        this.audioId = audioId;
    }

    @Override
    public Boolean call(Intent intent) {
        // Missing extras default to id -1 and percentage 0, so an intent without them is rejected.
        return intent.getLongExtra(AudioIntentKeys.id, -1L) == audioId && intent.getIntExtra(AudioIntentKeys.percentage, 0) >= 100;
    }
}
