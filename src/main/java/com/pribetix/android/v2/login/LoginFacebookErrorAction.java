package com.pribetix.android.v2.login;

import rx.functions.Action1;

/** A failed Facebook sign-in is a failed sign-in, with its message. */
final class LoginFacebookErrorAction implements Action1<Throwable> {
    private final LoginFragment fragment;

    LoginFacebookErrorAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        fragment.onLoginFailed(LoginPresenter.messageOf(error));
    }
}
