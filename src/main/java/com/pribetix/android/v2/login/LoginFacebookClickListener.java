package com.pribetix.android.v2.login;

import android.view.View;

/** Hides the keyboard as the Facebook button starts Facebook's sign-in. */
final class LoginFacebookClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    LoginFacebookClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.hideKeyboard(fragment);
    }
}
