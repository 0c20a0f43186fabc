package com.pribetix.android.v2.landing;

import android.view.View;

import com.pribetix.android.v2.login.LoginFragment;

/** Tracks a click on the Facebook button (the button itself starts Facebook's sign-in). */
final class LandingFacebookClickListener implements View.OnClickListener {
    private final LandingScreenFragment fragment;

    LandingFacebookClickListener(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.landingNavigator.trackEvent(LoginFragment.facebookLoginEvent());
    }
}
