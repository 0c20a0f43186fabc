/*
 * Puts the sign-in page in place of the registration page when its view is tapped.
 */
package com.pribetix.android.v2.registration;

import android.view.View;

import com.pribetix.android.v2.landing.LandingScreenActivity;

/** Opens the sign-in page in the registration page's place. */
final class OpenSignInClickListener implements View.OnClickListener {
    private final RegistrationFragment fragment;

    OpenSignInClickListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // For a fragment added to a container, getId() is that container's view id, so the sign-in
        // page goes where this page sits.
        LandingScreenActivity.showLoginFragment(fragment.getParentFragmentManager(), fragment.getId());
    }
}
