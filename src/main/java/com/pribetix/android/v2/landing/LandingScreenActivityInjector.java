/*
 * Static injector for the landing activity. It takes the preferences from the application-wide
 * component and hands them to the activity through its setter.
 */
package com.pribetix.android.v2.landing;

import com.pribetix.android.VidioApplication;

/** Gives the landing screen the app's preferences. */
final class LandingScreenActivityInjector {
    private LandingScreenActivityInjector() {
    }

    static void inject(LandingScreenActivity activity) {
        activity.setPreferences(VidioApplication.getInstance().getComponent().preferences());
    }
}
