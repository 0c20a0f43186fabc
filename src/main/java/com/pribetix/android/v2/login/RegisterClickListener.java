/*
 * Click listener that asks the landing activity's static helper to put the registration page where
 * the sign-in page is.
 */
package com.pribetix.android.v2.login;

import android.view.View;

import com.pribetix.android.v2.landing.LandingScreenActivity;

/** Opens the registration page in the sign-in page's place. */
final class RegisterClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The parent manager and this fragment's id, the container it sits in, let the helper
        // target the same place.
        LandingScreenActivity.showRegistrationFragment(fragment.getParentFragmentManager(), fragment.getId());
    }
}
