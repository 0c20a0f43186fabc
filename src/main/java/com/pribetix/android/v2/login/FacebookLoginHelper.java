package com.pribetix.android.v2.login;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.pribetix.android.R;
import com.pribetix.android.v2.LoginRouter;

import rx.Emitter;
import rx.Observable;

/**
 * Facebook sign-in of the v2 screens: the results of a Facebook login button, and the app's own
 * sign-in with the token Facebook gave.
 */
public class FacebookLoginHelper {
    private final LoginRouter router;

    /** Starts the Facebook SDK with the app's Facebook settings, once. */
    public FacebookLoginHelper(Context context, LoginRouter router) {
        this.router = router;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
            FacebookSdk.setClientToken(context.getString(R.string.facebook_client_token));
            FacebookSdk.setAutoLogAppEventsEnabled(false);
            FacebookSdk.setAdvertiserIDCollectionEnabled(false);
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
    }

    /** Each Facebook login the button completes; Facebook's error ends the stream. */
    public Observable<LoginResult> login(CallbackManager callbackManager, LoginButton button) {
        return Observable.create(emitter -> button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                emitter.onNext(result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                emitter.onError(error);
            }
        }), Emitter.BackpressureMode.BUFFER);
    }

    public Observable<LoginResult> observeLogin(CallbackManager callbackManager, LoginButton button) {
        return login(callbackManager, button);
    }

    /** Signs into the app with the Facebook token; emits true once stored. */
    public Observable<Boolean> signIn(LoginResult result) {
        return router.loginWith("facebook", result.getAccessToken().getToken());
    }
}
