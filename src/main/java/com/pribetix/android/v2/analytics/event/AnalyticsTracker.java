package com.pribetix.android.v2.analytics.event;

import com.google.android.gms.analytics.HitBuilders;
import com.pribetix.android.v2.analytics.GalleryPresenter;

/**
 * One analytics hit of the v2 screens (also named TrackingEvent and, in other packages,
 * AnalyticsTracker): built from a hit builder, optionally tied to a screen name, sent through the
 * screen's sender.
 */
public final class AnalyticsTracker {
    private final HitBuilders.HitBuilder<?> hit;
    private String screenName;

    private AnalyticsTracker(HitBuilders.HitBuilder<?> hit) {
        this.hit = hit;
    }

    public static AnalyticsTracker from(HitBuilders.HitBuilder<?> hit) {
        return new AnalyticsTracker(hit);
    }

    public AnalyticsTracker withScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public void send(GalleryPresenter sender) {
        sender.send(screenName, hit.build());
    }
}
