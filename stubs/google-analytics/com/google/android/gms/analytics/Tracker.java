// Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics), which no
// registry serves: it keeps the screen name and writes each hit it is sent to the device log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) sent.put("&cd", screenName);
        Log.d("GoogleAnalytics", sent.toString());
    }
}
