/*
 * Presenter for code checks: verify passes the code straight to the API and returns the response
 * Observable untouched, leaving scheduling and mapping to the caller.
 */
package com.pribetix.android.v2.verifyphone.presenter;

import com.pribetix.android.api.model.VerifyPhoneResponse;

import rx.Observable;

/** Checks the code the user received by SMS. */
public class VerifyPhonePresenter {
    private final PhoneVerificationApi api;

    public VerifyPhonePresenter(PhoneVerificationApi api) {
        this.api = api;
    }

    public Observable<VerifyPhoneResponse> verify(String code) {
        return api.verify(code);
    }
}
