/*
 * Builds the registration fragment's dependencies from the application component and hands them
 * over in one injectDependencies call.
 */
package com.pribetix.android.v2.registration;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.di.ApplicationComponent;
import com.pribetix.android.v2.login.FacebookLoginHelper;
import com.pribetix.android.v2.tracking.GalleryPresenter;

/** Gives the registration page its router, trackers and Facebook sign-in. */
final class Injector {
    /**
     * No instances; only the static inject is meant to be called.
     */
    private Injector() {
    }

    static void inject(RegistrationFragment fragment) {
        ApplicationComponent component = VidioApplication.getInstance().getComponent();
        // requireContext throws unless the fragment is attached, so inject must run after
        // attachment; the Facebook helper gets its own loginRouter() lookup.
        fragment.injectDependencies(component.loginRouter(), new AnalyticsTracker(),
                new FacebookLoginHelper(fragment.requireContext(), component.loginRouter()), new GalleryPresenter(), component.plentyTracker());
    }
}
