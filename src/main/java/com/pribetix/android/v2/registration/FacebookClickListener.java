package com.pribetix.android.v2.registration;

import android.view.View;

import com.pribetix.android.v2.landing.LandingScreenActivity;

/** Tracks a click on the Facebook button (the button itself starts Facebook's sign-in). */
final class FacebookClickListener implements View.OnClickListener {
    private final RegistrationFragment fragment;

    FacebookClickListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.trackEvent(RegistrationFragment.facebookClickEvent());
    }
}
