package com.pribetix.android.watch.newplayer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the auto-PiP watch page once its context is available (Hilt's listener of Hilt_WatchActivityAutoPiP). */
final class WatchActivityAutoPiPContextListener implements OnContextAvailableListener {
    private final Hilt_WatchActivityAutoPiP activity;

    WatchActivityAutoPiPContextListener(Hilt_WatchActivityAutoPiP activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
