package com.pribetix.android.tracking.analytics;

/** The screen analytics the edit-video screen holds; it sends nothing through it. */
public class AnalyticsTracker {

    // [watch]: no analytics service is reached here; the event goes to the device log
    public void trackCommentPosted() {
        android.util.Log.d("AnalyticsTracker", "comment posted");
    }
}
