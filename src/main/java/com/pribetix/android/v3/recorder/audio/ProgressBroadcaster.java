/*
 * Sends one broadcast for each percentage it receives. Each broadcast carries the song's id, the
 * percentage and the backgrounded flag, all fixed when this object is built.
 */
package com.pribetix.android.v3.recorder.audio;

import android.content.Intent;

import rx.functions.Action1;

/** Tells the app how far the song's download is. */
final class ProgressBroadcaster implements Action1<Integer> {
    private final AudioDownloaderService service;
    private final long audioId;
    private final boolean backgrounded;

    ProgressBroadcaster(AudioDownloaderService service, long audioId, boolean backgrounded) {
        this.service = service;
        this.audioId = audioId;
        this.backgrounded = backgrounded;
    }

    @Override
    public void call(Integer percentage) {
        // setPackage keeps the broadcast inside this app. The boxed percentage is unboxed so
        // receivers read it with getIntExtra.
        service.sendBroadcast(new Intent(AudioIntentKeys.intentAction)
                .setPackage(service.getPackageName())
                .putExtra(AudioIntentKeys.id, audioId)
                .putExtra(AudioIntentKeys.percentage, (int) percentage)
                .putExtra(AudioIntentKeys.backgrounded, backgrounded));
    }
}
