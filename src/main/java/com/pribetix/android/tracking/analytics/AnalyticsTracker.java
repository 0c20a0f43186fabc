package com.pribetix.android.tracking.analytics;

/** The screen analytics the edit-video screen holds; it sends nothing through it. */
public class AnalyticsTracker {
}
