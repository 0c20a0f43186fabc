package com.pribetix.android.v2;

import androidx.fragment.app.Fragment;

import com.pribetix.android.v2.comment.CommentPresenter;
import com.pribetix.android.v2.login.LoginPresenter;
import com.pribetix.android.v2.registration.RegistrationPresenter;
import com.pribetix.android.v2.watch.api.CommentApi;
import com.pribetix.identity.ui.login.LoginActivity;
import com.pribetix.platform.identity.api.LoginApi;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.schedulers.Schedulers;
import rx.Observable;

/**
 * Creates the v2 sign-in screens' presenters over the sign-in API, and signs in with a token from
 * Google's or Facebook's sign-in. Every sign-in is stored as the app keeps it (AuthenticationManager).
 * Tells whether someone is signed in, sends a screen to the sign-in page, and makes the presenters that need both.
 */
public class LoginRouter {
    /** The request code the sign-in page answers a comment screen with. */
    public static final int REQUEST_LOGIN = 444;

    private final LoginApi loginApi;
    private final AuthenticationManager authenticationManager;
    private final CommentApi commentApi;

    public LoginRouter(LoginApi loginApi, AuthenticationManager authenticationManager, CommentApi commentApi) {
        this.loginApi = loginApi;
        this.authenticationManager = authenticationManager;
        this.commentApi = commentApi;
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

    public boolean isLoggedIn() {
        return authenticationManager.getAuthentication() != null;
    }

    /** Opens the sign-in page for a result, when the screen is a fragment. */
    public void openLogin(Object screen) {
        if (screen instanceof Fragment) {
            Fragment fragment = (Fragment) screen;
            fragment.startActivityForResult(LoginActivity.Companion.createIntent(fragment.requireContext(), "comment", null, false), REQUEST_LOGIN);
        }
    }

    public CommentPresenter createCommentPresenter(CommentPresenter.CommentView view) {
        return new CommentPresenter(view, commentApi, this);
    }
}
