package com.pribetix.android.watch.newplayer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the watch page once its context is available (Hilt's listener of Hilt_BaseWatchActivity). */
final class BaseWatchActivityContextListener implements OnContextAvailableListener {
    private final Hilt_BaseWatchActivity activity;

    BaseWatchActivityContextListener(Hilt_BaseWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
