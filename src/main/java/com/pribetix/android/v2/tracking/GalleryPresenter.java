package com.pribetix.android.v2.tracking;

import com.pribetix.android.logging.DebugLogger;

/**
 * The sign-in screens' event tracker (also named v2.gallery.GalleryPresenter): events by their
 * tracking code, written to the app's log.
 */
public class GalleryPresenter {
    public void trackEvent(String code) {
        DebugLogger.debug("GalleryPresenter", "event " + code);
    }
}
