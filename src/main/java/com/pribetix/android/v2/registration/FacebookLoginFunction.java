package com.pribetix.android.v2.registration;

import com.facebook.login.LoginResult;

import rx.Observable;
import rx.functions.Func1;

/** Signs into the app with the token of a Facebook login. */
final class FacebookLoginFunction implements Func1<LoginResult, Observable<Boolean>> {
    private final RegistrationFragment fragment;

    FacebookLoginFunction(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Boolean> call(LoginResult result) {
        return fragment.facebookLoginHelper.signIn(result);
    }
}
