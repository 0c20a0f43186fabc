package com.pribetix.android.ui.view;

import android.net.Uri;

import com.pribetix.android.v2.tracking.GalleryPresenter;
import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v3.live.LiveStreamingKeys;

/** The links the home screen is opened with (a push's url): what kind each is, and its tracking. */
final class LoginPresenter {
    private LoginPresenter() {
    }

    /** "live" for a live stream's page, "video" for a watch page, else "other". */
    static String getUriType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (LiveStreamingKeys.deepLinkPattern().matches(path)) {
            return "live";
        }
        if (WatchUtils.primaryUrlMatcher().matches(path) || WatchUtils.secondaryUrlMatcher().matches(path)) {
            return "video";
        }
        return "other";
    }

    static void openUri(Uri uri, GalleryPresenter tracker) {
        tracker.trackEvent("open url / " + getUriType(uri));
    }
}
