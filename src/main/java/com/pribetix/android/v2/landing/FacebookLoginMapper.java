package com.pribetix.android.v2.landing;

import com.facebook.login.LoginResult;
import com.pribetix.android.v2.login.MainThreadScheduler;

import rx.Observable;
import rx.functions.Func1;

/**
 * Signs into the app with the token of a Facebook login. A refused sign-in is told to the user and
 * ends only itself, so the button keeps signing in.
 */
final class FacebookLoginMapper implements Func1<LoginResult, Observable<Boolean>> {
    private final LandingScreenFragment fragment;

    FacebookLoginMapper(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Boolean> call(LoginResult result) {
        return fragment.facebookLogin.signIn(result).observeOn(MainThreadScheduler.get())
                .doOnError(new FacebookLoginErrorAction(fragment)).onErrorResumeNext(Observable.<Boolean>empty());
    }
}
