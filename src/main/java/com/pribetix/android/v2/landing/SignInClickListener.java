/*
 * Click listener for the landing page's sign-in button. It forwards each click, with the stored
 * fragment, to the static openLogin.
 */
package com.pribetix.android.v2.landing;

import android.view.View;

/** Calls the landing page's openLogin. */
final class SignInClickListener implements View.OnClickListener {
    private final LandingScreenFragment fragment;

    SignInClickListener(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LandingScreenFragment.openLogin(fragment);
    }
}
