/*
 * Sends a registration built from data set earlier on an IO thread, and reports the result to
 * Callbacks on the main thread. setRegistrationData must be called before register, because
 * register reads the fields when it builds the request. A failed request becomes the server's
 * field errors, or an empty set when those cannot be read.
 */
package com.pribetix.android.v2.registration;

import com.google.gson.Gson;
import com.pribetix.android.api.model.RegistrationErrorResponse;
import com.pribetix.platform.identity.api.LoginApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Registers the account the form describes. On success the screen first signs in with the
 * registration's credentials (onFacebookLoginStarted), then hears of the registration.
 */
public class RegistrationPresenter {

    /**
     * The screen's side of a registration; every call arrives on the main thread.
     */
    public interface Callbacks {
        void onRegistrationSucceeded(String name);

        void onRegistrationFailed(RegistrationErrorResponse response);

        void onFacebookLoginStarted();
    }

    private final LoginApi loginApi;
    private final Callbacks callbacks;
    private String username;
    private String email;
    private String password;
    private String phone;
    private Credentials credentials;

    public RegistrationPresenter(LoginApi loginApi, Callbacks callbacks) {
        this.loginApi = loginApi;
        this.callbacks = callbacks;
    }

    public void setRegistrationData(String username, String email, String password, String phone) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.phone = phone;
    }

    /** The credentials of the last successful registration; null before one. */
    public Credentials getCredentials() {
        return credentials;
    }

    public void register(CompositeSubscription subscriptions) {
        Disposable request = loginApi.register(new LoginApi.RegisterRequest(email, password, username, username, phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Credentials take the username and password as they are when the response
                    // arrives, not as they were when the request was built.
                    credentials = new Credentials(username, password);
                    callbacks.onFacebookLoginStarted();
                    callbacks.onRegistrationSucceeded(username);
                }, error -> callbacks.onRegistrationFailed(errorOf(error)));
        // Wraps the RxJava 2 Disposable as an RxJava 1 Subscription, so unsubscribing or clearing
        // the caller's composite disposes the request.
        subscriptions.add(Subscriptions.create(request::dispose));
    }

    /** The server's field errors; an empty set when it gave none in that form. */
    private static RegistrationErrorResponse errorOf(Throwable error) {
        try {
            // Any failure here is caught below and leads to the empty set: an error that is not an
            // HttpException, a missing body, or JSON of another shape.
            RegistrationErrorResponse response = new Gson().fromJson(((HttpException) error).response().errorBody().string(), RegistrationErrorResponse.class);
            // A body that parses but has no error member, such as "{}", is not taken as field
            // errors.
            if (response != null && response.error != null) return response;
        } catch (Exception unreadable) {
            // not the field errors' form
        }
        return new RegistrationErrorResponse.EmptyRegistrationDataSet();
    }
}
