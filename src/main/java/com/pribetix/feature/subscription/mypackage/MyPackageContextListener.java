package com.pribetix.feature.subscription.mypackage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the my-packages screen once its context is available, as its Hilt base registers it. */
final class MyPackageContextListener implements OnContextAvailableListener {
    private final Hilt_MyPackageActivity activity;

    MyPackageContextListener(Hilt_MyPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
