/*
 * Reports a failed song download. The error is written to the debug log, and an analytics event in
 * the recorder category is sent through the service's tracker. The event's label holds the song's
 * title and length.
 */
package com.pribetix.android.v3.recorder.audio;

import com.google.android.gms.analytics.HitBuilders;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;

import rx.functions.Action1;

/** A failed download is logged and reported with the song's title and length. */
final class DownloadErrorHandler implements Action1<Throwable> {
    private final AudioDownloaderService service;
    private final String title;
    private final long duration;

    DownloadErrorHandler(AudioDownloaderService service, String title, long duration) {
        this.service = service;
        this.title = title;
        this.duration = duration;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.log("AudioDownload", error);
        // The label joins the title and stored duration, so "Rain" with 180 gives "Rain / 180 s".
        AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "download failed")
                .setLabel(title + " / " + duration + " s")).send(service.getTracker());
    }
}
