package com.pribetix.android.v3.recorder.audio;

import rx.functions.Action0;

/** The download is over: the service stops, unless a later command started another. */
final class DownloadUnsubscribeAction implements Action0 {
    private final AudioDownloaderService service;
    private final int startId;

    DownloadUnsubscribeAction(AudioDownloaderService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public void call() {
        service.stopSelf(startId);
    }
}
