/*
 * Static injector for the landing fragment. It reads the application component once, passes its
 * login manager and tracker plus a new analytics tracker and screen tracker into
 * injectDependencies, then builds the Facebook helper.
 */
package com.pribetix.android.v2.landing;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.di.ApplicationComponent;
import com.pribetix.android.v2.login.FacebookLoginHelper;
import com.pribetix.android.v2.tracking.ScreenTracker;

/** Gives the landing page its session, trackers and Facebook sign-in. */
final class LandingScreenFragmentInjector {
    private LandingScreenFragmentInjector() {
    }

    static void inject(LandingScreenFragment fragment) {
        ApplicationComponent component = VidioApplication.getInstance().getComponent();
        fragment.injectDependencies(component.loginManager2(), new AnalyticsTracker(), new ScreenTracker(), component.plentyTracker());
        // requireContext throws when the fragment is not attached, so inject must run after
        // attachment; the helper's constructor also starts the Facebook SDK if it is not yet
        // initialized.
        fragment.facebookLogin = new FacebookLoginHelper(fragment.requireContext(), component.loginRouter());
    }
}
