/*
 * Rx transformer for the resend request. The request is subscribed on the app's background
 * scheduler and its result is delivered on the main thread, so the request's work stays off the
 * main thread while the result can update views.
 */
package com.pribetix.android.v2.verifyphone;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.api.model.VerifyPhoneResponse;
import com.pribetix.android.v2.verifyphone.model.VerificationResult;

import rx.Observable;

/** Runs the request in the background and hands its result to the main thread. */
final class ResendRequestOperator implements Observable.Transformer<VerificationResult, VerificationResult> {
    private final VerifyPhoneFragment fragment;

    ResendRequestOperator(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<VerificationResult> call(Observable<VerificationResult> request) {
        return request.subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.mainThread());
    }
}
