/*
 * Static wiring for three screens. The notification activity gets a new AnalyticsTracker through
 * setComponent. The home activity is injected by the component it already holds. The record button
 * is injected by a main component built from the application's component.
 */
package com.pribetix.android.ui.view;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.main.di.MainComponent;
import com.pribetix.android.MainComponentImpl;
import com.pribetix.android.v2.main.di.MainModule;
import com.pribetix.android.v2.recorder.OpenRecorderButton;

/** Gives the older notification screen its analytics, and the home screen and its record button theirs. */
final class Injector {
    private Injector() {
    }

    static void inject(NotificationActivity activity) {
        activity.setComponent(new AnalyticsTracker());
    }

    static MainModule mainModule() {
        return new MainModule(VidioApplication.getInstance().getComponent());
    }

    static MainComponent createMainComponent(MainModule module) {
        return new MainComponentImpl(module);
    }

    static void inject(HomeActivity activity) {
        activity.getComponent().inject(activity);
    }

    static void inject(OpenRecorderButton button) {
        // Each call builds a new MainModule and MainComponentImpl for the button alone.
        createMainComponent(mainModule()).inject(button);
    }
}
