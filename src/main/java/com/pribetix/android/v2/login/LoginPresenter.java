/*
 * Runs the username-and-password sign-in. login sends the request on the io scheduler, saves the
 * returned authentication there, then switches to the main thread and reports success or failure
 * to the callbacks. messageOf is static because the Google and Facebook failure handlers also use
 * it to pull the server's error text.
 */
package com.pribetix.android.v2.login;

import com.google.gson.JsonParser;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.platform.identity.api.LoginApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/** Signs in with a username or e-mail and a password, stores the sign-in and tells the screen. */
public class LoginPresenter {

    /**
     * The smallest callback, for callers that only need success; failure messages reach only
     * implementations of LoginView.
     */
    public interface Callbacks {
        void onLoginSucceeded();
    }

    public interface LoginView extends Callbacks {
        void onLoginFailed(String message);
    }

    private final LoginApi loginApi;
    private final AuthenticationManager authenticationManager;
    private final Callbacks callbacks;

    public LoginPresenter(LoginApi loginApi, AuthenticationManager authenticationManager, Callbacks callbacks) {
        this.loginApi = loginApi;
        this.authenticationManager = authenticationManager;
        this.callbacks = callbacks;
    }

    /**
     * Saves uid, token and e-mail from the authentication part of the response; only the first
     * entry of the users list is checked for the broadcaster flag.
     */
    static public void store(AuthenticationManager authenticationManager, LoginApi.LoginResponse response) {
        LoginApi.AuthenticationResponse auth = response.getAuthentication();
        // the profile sent with the sign-in tells whether the user may broadcast live
        boolean broadcaster = response.getUsers() != null && !response.getUsers().isEmpty()
                && Boolean.TRUE.equals(response.getUsers().get(0).getBroadcaster());
        // An empty or null users list, or a null flag on the first user, gives broadcaster false.
        authenticationManager.saveAuthentication(auth.getUid(), auth.getToken(), auth.getEmail(), broadcaster);
    }

    public void login(String user, String password) {
        // doOnSuccess runs before observeOn, on the io thread, so the sign-in is saved before
        // onLoginSucceeded runs on the main thread.
        loginApi.login(new LoginApi.LoginRequest(user, password))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(response -> store(authenticationManager, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callbacks.onLoginSucceeded(), error -> {
                    // Callers passing a plain Callbacks get no failure notice, but the error is
                    // still consumed here and so never reaches RxJava's global error handler.
                    if (callbacks instanceof LoginView) ((LoginView) callbacks).onLoginFailed(messageOf(error));
                });
    }

    /** The server's own message ("error" in its reply) where it gave one. */
    static String messageOf(Throwable error) {
        try {
            // Any failing step (not an HttpException, no error body, text that is not JSON, no
            // "error" key) lands in the catch; for a body {"error":"wrong password"} the result is
            // wrong password.
            String body = ((HttpException) error).response().errorBody().string();
            return JsonParser.parseString(body).getAsJsonObject().get("error").getAsString();
        } catch (Exception unreadable) {
            // String.valueOf turns a null message into the text "null", so callers never receive
            // null.
            return String.valueOf(error.getMessage());
        }
    }
}
