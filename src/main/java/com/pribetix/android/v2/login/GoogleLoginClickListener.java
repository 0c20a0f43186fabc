/*
 * Click listener for the sign-in page's Google button. Every click calls login on the Google
 * fragment handed in at construction.
 */
package com.pribetix.android.v2.login;

import android.view.View;

import com.pribetix.android.v3.login.google.GoogleLoginFragment;

/** Starts Google's sign-in through the activity's headless Google fragment. */
final class GoogleLoginClickListener implements View.OnClickListener {
    private final LoginFragment fragment;
    /**
     * Given by the caller rather than created here, so every click goes to the same Google
     * fragment instance.
     */
    private final GoogleLoginFragment googleLoginFragment;

    GoogleLoginClickListener(LoginFragment fragment, GoogleLoginFragment googleLoginFragment) {
        this.fragment = fragment;
        this.googleLoginFragment = googleLoginFragment;
    }

    @Override
    public void onClick(View view) {
        googleLoginFragment.login();
    }
}
