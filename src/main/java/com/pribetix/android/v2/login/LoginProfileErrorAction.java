package com.pribetix.android.v2.login;

import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The stored profile could not be read: logged, the sign-in page stays. */
final class LoginProfileErrorAction implements Action1<Throwable> {
    private final LoginFragment fragment;

    LoginProfileErrorAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.error("Login", "stored profile unreadable", error);
    }
}
