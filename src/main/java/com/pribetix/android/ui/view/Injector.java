package com.pribetix.android.ui.view;

import com.pribetix.android.tracking.analytics.AnalyticsTracker;

/** Gives the older notification screen its analytics. */
final class Injector {
    private Injector() {
    }

    static void inject(NotificationActivity activity) {
        activity.setComponent(new AnalyticsTracker());
    }
}
