package com.pribetix.feature.engagement.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the notification screen once its context is available, as its Hilt base registers it. */
final class NotificationActivityContextListener implements OnContextAvailableListener {
    private final Hilt_NotificationActivity activity;

    NotificationActivityContextListener(Hilt_NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
