package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (not served): breadcrumbs go to the device log instead of the
 * crash reporter. Only the members the built code calls.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    /** A handled failure, to the device log. */
    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
