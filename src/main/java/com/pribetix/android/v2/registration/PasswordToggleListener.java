/*
 * Switches the password field between shown and masked on each tap by passing the click to the
 * fragment, which holds the field.
 */
package com.pribetix.android.v2.registration;

import android.view.View;

import com.pribetix.android.v2.landing.LandingScreenActivity;

/** Shows or masks the password. */
final class PasswordToggleListener implements View.OnClickListener {
    private final RegistrationFragment fragment;

    PasswordToggleListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.togglePasswordVisibility();
    }
}
