/*
 * Rx transformer for the verify request's raw response. It subscribes the request on the app's
 * background scheduler and delivers the response on the main thread, so the work runs off the main
 * thread and the response arrives where views may be updated.
 */
package com.pribetix.android.v2.verifyphone;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.api.model.VerifyPhoneResponse;
import com.pribetix.android.v2.verifyphone.model.VerificationResult;

import rx.Observable;

/** Runs the request in the background and hands its result to the main thread. */
final class VerifyRequestOperator implements Observable.Transformer<VerifyPhoneResponse, VerifyPhoneResponse> {
    private final VerifyPhoneFragment fragment;

    VerifyRequestOperator(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<VerifyPhoneResponse> call(Observable<VerifyPhoneResponse> request) {
        return request.subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.mainThread());
    }
}
