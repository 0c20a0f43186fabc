package com.pribetix.android.iap.google;

import android.util.Log;

import rx.functions.Action1;

/** Logs whether the coin test screen's coin agent connected to Play. */
final class ResumeSubscriber implements Action1<Boolean> {
    private final TestCoinActivity activity;

    ResumeSubscriber(TestCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean connected) {
        Log.d(activity.getLocalClassName(), "Play billing connected: " + connected);
    }
}
