// Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves: no measurement
// script runs; sessions and the events reported on them are only recorded, in memory.
// Each session keeps the names of the events reported on it, in order ("impression", "start", ...);
// the last one created is at hand for the app's tests.
package com.iab.omid.library.vidio.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    private static AdSession last;

    public final List<String> events = new ArrayList<>();
    public View adView;

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        last = new AdSession();
        return last;
    }

    public static AdSession getLastSession() {
        return last;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void start() {
        events.add("sessionStart");
    }

    public void finish() {
        events.add("sessionFinish");
    }

    public void record(String event) {
        events.add(event);
    }
}
