/*
 * Passes a tap on its view to the fragment, which sends the registration form.
 */
package com.pribetix.android.v2.registration;

import android.view.View;

import com.pribetix.android.v2.landing.LandingScreenActivity;

/** Sends the form. */
final class SignUpClickListener implements View.OnClickListener {
    private final RegistrationFragment fragment;

    SignUpClickListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitRegistration();
    }
}
