package com.pribetix.android.v2.login;

import com.facebook.login.LoginManager;

import rx.functions.Action1;

/**
 * A failed Facebook sign-in is a failed sign-in, with its message, and logs out of Facebook, so the
 * button offers Facebook's sign-in again.
 */
final class LoginFacebookErrorAction implements Action1<Throwable> {
    private final LoginFragment fragment;

    LoginFacebookErrorAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        LoginManager.getInstance().logOut();
        fragment.onLoginFailed(LoginPresenter.messageOf(error));
    }
}
