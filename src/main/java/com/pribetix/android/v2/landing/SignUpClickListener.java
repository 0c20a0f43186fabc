/*
 * Click listener for the landing page's sign-up button. It forwards each click, with its fragment,
 * to the static openRegistration.
 */
package com.pribetix.android.v2.landing;

import android.view.View;

/** Calls the landing page's openRegistration. */
final class SignUpClickListener implements View.OnClickListener {
    private final LandingScreenFragment fragment;

    SignUpClickListener(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LandingScreenFragment.openRegistration(fragment);
    }
}
