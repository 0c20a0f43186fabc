/*
 * Builds the edit profile form's collaborators by hand and passes them to the fragment in one
 * injectDependencies call.
 */
package com.pribetix.android.v2.editprofile;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.DialogFactory;
import com.pribetix.android.v2.SessionStore;
import com.pribetix.identity.api.profile.ProfileApi;

/** Gives the edit profile form its presenter (over the signed-in user's profile API), dialogs and tracker. */
final class EditProfileInjector {
    private EditProfileInjector() {
    }

    static void inject(EditProfileFragment fragment) {
        // The profile API comes from the app's shared Retrofit, so its calls use that client's
        // setup.
        ProfileApi api = VidioApplication.getInstance().getComponent().retrofit().create(ProfileApi.class);
        // The presenter is passed as a factory because it needs the form's view, which the
        // fragment supplies later. Every presenter it makes shares the one api. UriResolver gets
        // the application context, not the fragment's.
        fragment.injectDependencies(view -> new EditProfilePresenter(api, view), new DialogFactory(), new SessionStore(),
                new UriResolver(fragment.requireContext().getApplicationContext(), new ProfileEditor()), new AnalyticsTracker());
    }
}
