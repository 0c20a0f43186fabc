package com.pribetix.android.v2.login;

import rx.functions.Action1;

/** A Facebook sign-in into the app is a sign-in. */
final class LoginFacebookSuccessAction implements Action1<Boolean> {
    private final LoginFragment fragment;

    LoginFacebookSuccessAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        fragment.onLoginSucceeded();
    }
}
