/*
 * Handles the stored-profile check on the sign-in page: true goes straight to onLoginSucceeded,
 * and false leaves the page untouched.
 */
package com.pribetix.android.v2.login;

import rx.functions.Action1;

/** Someone already signed in: the sign-in is done. */
final class LoginProfileSuccessAction implements Action1<Boolean> {
    private final LoginFragment fragment;

    LoginProfileSuccessAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (signedIn) fragment.onLoginSucceeded();
    }
}
