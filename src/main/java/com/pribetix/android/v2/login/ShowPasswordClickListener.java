/*
 * Click listener that forwards each tap on the show-password control to the fragment's static
 * togglePasswordVisibility.
 */
package com.pribetix.android.v2.login;

import android.view.View;

/** Shows or masks the password. */
final class ShowPasswordClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    ShowPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.togglePasswordVisibility(fragment);
    }
}
