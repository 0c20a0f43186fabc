/*
 * Runs Google's account picker from a fragment and turns its answer into an app sign-in. login()
 * starts the picker for a result, and onActivityResult takes the account's ID token to the login
 * router. Each outcome goes to one subject, which both getters return; it replays nothing, so
 * callers subscribe before calling login().
 */
package com.pribetix.android.v3.login.google;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.pribetix.android.R;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.LoginRouter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Headless Google sign-in of the v2 sign-in screens (tag "GoogleLogin"): starts Google's sign-in,
 * signs into the app with the ID token it gives, and emits each outcome (true: signed in).
 */
public class GoogleLoginFragment extends Fragment {
    /**
     * Marks the picker's result so that onActivityResult ignores results of other requests.
     */
    static final int REQUEST_SIGN_IN = 4444;

    private final PublishSubject<Boolean> results = PublishSubject.create();
    private LoginRouter router;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router comes from the application component; onActivityResult needs it set.
        router = VidioApplication.getInstance().getComponent().loginRouter();
    }

    public Observable<Boolean> loginResults() {
        return results;
    }

    public Observable<Boolean> observeLogin() {
        return results;
    }

    public void login() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();
        // The options match SignInClientProvider's: the ID token requested here is what the app
        // sign-in sends.
        startActivityForResult(GoogleSignIn.getClient(requireActivity(), options).getSignInIntent(), REQUEST_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) return;
        try {
            // getResult throws ApiException when the picker was cancelled or failed.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // A failed app sign-in is emitted as false, never as an error, so the subject stays
            // open for later tries.
            router.loginWith("google", account.getIdToken()).subscribe(results::onNext, error -> results.onNext(false));
        } catch (ApiException failed) {
            results.onNext(false);
        }
    }
}
