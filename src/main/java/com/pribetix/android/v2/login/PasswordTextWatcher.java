/*
 * TextWatcher for the password field that updates the show-password control after each edit; only
 * afterTextChanged does work, and the other two callbacks exist because the interface requires
 * them.
 */
package com.pribetix.android.v2.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Offers "show password" only while a password is typed. */
final class PasswordTextWatcher implements TextWatcher {
    private final LoginFragment fragment;

    PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // showPassword can be null, so it is checked before use.
        if (fragment.showPassword != null) {
            // Reads the fragment's password field rather than the Editable, so an empty field
            // hides the control.
            fragment.showPassword.setVisibility(fragment.password.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
