package com.pribetix.android.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the splash once its context is available, as Hilt_SplashScreen registers it. */
final class SplashScreenContextListener implements OnContextAvailableListener {
    private final Hilt_SplashScreen activity;

    SplashScreenContextListener(Hilt_SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
