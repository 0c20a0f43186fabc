package com.pribetix.android.v2.analytics;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/** The v2 screens' analytics sender: hands their hits to the app's Google Analytics tracker. */
public class GalleryPresenter {
    private final Tracker tracker;

    public GalleryPresenter(Tracker tracker) {
        this.tracker = tracker;
    }

    public void send(String screenName, Map<String, String> hit) {
        tracker.setScreenName(screenName);
        tracker.send(hit);
    }
}
