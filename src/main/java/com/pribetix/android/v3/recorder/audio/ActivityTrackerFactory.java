/*
 * Gives the song picker the analytics presenter held by the activity's session, looked up again on
 * each invocation rather than kept.
 */
package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.v2.analytics.GalleryPresenter;

import kotlin.jvm.functions.Function0;

/** The song picker's analytics sender. */
final class ActivityTrackerFactory implements Function0<GalleryPresenter> {
    private final AudioDownloaderActivity activity;

    ActivityTrackerFactory(AudioDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public GalleryPresenter invoke() {
        return AudioDownloaderActivity.sessionOf(activity).galleryPresenter();
    }
}
