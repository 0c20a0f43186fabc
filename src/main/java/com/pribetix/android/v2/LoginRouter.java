package com.pribetix.android.v2;

import com.pribetix.android.v2.login.LoginPresenter;
import com.pribetix.android.v2.registration.RegistrationPresenter;
import com.pribetix.platform.identity.api.LoginApi;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.schedulers.Schedulers;
import rx.Observable;

/**
 * Creates the v2 sign-in screens' presenters over the sign-in API, and signs in with a token from
 * Google's or Facebook's sign-in. Every sign-in is stored as the app keeps it (AuthenticationManager).
 */
public class LoginRouter {
    private final LoginApi loginApi;
    private final AuthenticationManager authenticationManager;

    public LoginRouter(LoginApi loginApi, AuthenticationManager authenticationManager) {
        this.loginApi = loginApi;
        this.authenticationManager = authenticationManager;
    }

    public LoginPresenter createPresenter(LoginPresenter.LoginView view) {
        return createLoginPresenter(view);
    }

    public LoginPresenter createLoginPresenter(LoginPresenter.Callbacks callbacks) {
        return new LoginPresenter(loginApi, authenticationManager, callbacks);
    }

    public RegistrationPresenter createRegistrationPresenter(RegistrationPresenter.Callbacks callbacks) {
        return new RegistrationPresenter(loginApi, callbacks);
    }

    /** Signs in with a provider's token ("google" or "facebook"); emits true once stored. */
    public Observable<Boolean> loginWith(String provider, String token) {
        return RxJavaInterop.toV1Observable(loginApi.loginWithProvider(provider, new LoginApi.SocialLoginRequest(token))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LoginPresenter.store(authenticationManager, response);
                    return true;
                })
                .toObservable(), io.reactivex.BackpressureStrategy.BUFFER);
    }
}
