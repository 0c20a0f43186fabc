/*
 * Starts Google sign-in through a headless Google fragment that the caller hands in, after
 * recording the tap.
 */
package com.pribetix.android.v2.registration;

import android.view.View;

import com.pribetix.android.v3.login.google.GoogleLoginFragment;

/** Tracks the click and starts Google's sign-in through the activity's headless Google fragment. */
final class GoogleClickListener implements View.OnClickListener {
    private final RegistrationFragment fragment;
    private final GoogleLoginFragment googleLoginFragment;

    GoogleClickListener(RegistrationFragment fragment, GoogleLoginFragment googleLoginFragment) {
        this.fragment = fragment;
        this.googleLoginFragment = googleLoginFragment;
    }

    @Override
    public void onClick(View view) {
        // The tap is tracked before login() runs, so it is recorded whatever the sign-in then
        // does.
        fragment.navigator.trackEvent(RegistrationFragment.googleClickEvent());
        googleLoginFragment.login();
    }
}
