/*
 * Returns the GalleryPresenter from the download service's component. It is looked up on each call
 * rather than kept here.
 */
package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.v2.analytics.GalleryPresenter;

import kotlin.jvm.functions.Function0;

/** The download service's analytics sender. */
final class ServiceTrackerFactory implements Function0<GalleryPresenter> {
    private final AudioDownloaderService service;

    ServiceTrackerFactory(AudioDownloaderService service) {
        this.service = service;
    }

    @Override
    public GalleryPresenter invoke() {
        return service.getComponent().galleryPresenter();
    }
}
