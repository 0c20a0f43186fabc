/*
 * Keeps the sign-up button enabled only while the username, e-mail and password fields all hold
 * text, checked again after every edit.
 */
package com.pribetix.android.v2.registration;

import android.text.Editable;
import android.text.TextWatcher;

/** The sign-up button is enabled once username, e-mail and password are all filled in. */
final class FormTextWatcher implements TextWatcher {
    private final RegistrationFragment fragment;

    FormTextWatcher(RegistrationFragment fragment) {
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
        // Reads all three fields instead of s, so one watcher can serve each of them; a field
        // holding only spaces counts as filled.
        fragment.signUp.setEnabled(fragment.username.length() > 0 && fragment.email.length() > 0 && fragment.password.length() > 0);
    }
}
