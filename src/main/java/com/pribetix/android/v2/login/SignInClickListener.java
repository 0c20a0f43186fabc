package com.pribetix.android.v2.login;

import android.view.View;

/** Checks the form (synchronously); a valid one is sent by onValidationSucceeded. */
final class SignInClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    SignInClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.hideKeyboard(fragment);
        fragment.validator.validate(false);
    }
}
