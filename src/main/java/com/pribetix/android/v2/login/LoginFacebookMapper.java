package com.pribetix.android.v2.login;

import com.facebook.login.LoginResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Signs into the app with the token of a Facebook login. A refused sign-in is told to the user and
 * ends only itself, so the button keeps signing in.
 */
final class LoginFacebookMapper implements Func1<LoginResult, Observable<Boolean>> {
    private final LoginFragment fragment;

    LoginFacebookMapper(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Boolean> call(LoginResult result) {
        return fragment.facebookLogin.signIn(result).observeOn(MainThreadScheduler.get())
                .doOnError(new LoginFacebookErrorAction(fragment)).onErrorResumeNext(Observable.<Boolean>empty());
    }
}
