/*
 * Shows the verify-account dialog when verify is subscribed, then emits true.
 */
package com.pribetix.android.v3.account;

import androidx.fragment.app.FragmentActivity;

import com.pribetix.android.v2.dialog.VerifyAccountDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/** Starts the verification of the user's account: asks the user to verify it. */
public class AccountVerifier {
    private final FragmentActivity activity;

    public AccountVerifier(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> verify() {
        // fromCallable defers the dialog until subscription, and subscribeOn keeps it on the main
        // thread. The true only means the dialog was shown, not that the account is verified.
        return Observable.fromCallable(() -> {
            new VerifyAccountDialog().show(activity.getSupportFragmentManager(), null);
            return true;
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
