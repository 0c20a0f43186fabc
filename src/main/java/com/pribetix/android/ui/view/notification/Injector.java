package com.pribetix.android.ui.view.notification;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.api.VidioService;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.database.internal.DatabaseHelper;

/** Gives the notification lists their analytics, the v2 API and the app's database. */
final class Injector {
    private Injector() {
    }

    static void inject(YouNotificationFragment fragment) {
        VidioApplication application = VidioApplication.getInstance();
        fragment.setDependencies(new AnalyticsTracker(),
                application.getComponent().retrofit().create(VidioService.class), new DatabaseHelper(application));
    }
}
