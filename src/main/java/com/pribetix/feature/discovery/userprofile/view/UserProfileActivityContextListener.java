package com.pribetix.feature.discovery.userprofile.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects a user's profile page as soon as it has its context (before onCreate). */
final class UserProfileActivityContextListener implements OnContextAvailableListener {
    private final Hilt_UserProfileActivity activity;

    UserProfileActivityContextListener(Hilt_UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
