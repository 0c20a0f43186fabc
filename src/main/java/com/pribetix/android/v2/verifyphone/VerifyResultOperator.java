/*
 * Rx mapping from the verify endpoint's response to the VerificationResult the screen uses.
 */
package com.pribetix.android.v2.verifyphone;

import com.pribetix.android.api.model.VerifyPhoneResponse;
import com.pribetix.android.v2.verifyphone.model.VerificationResult;

import rx.functions.Func1;

/** The server's answer as a result: verified or not, with its message. */
final class VerifyResultOperator implements Func1<VerifyPhoneResponse, VerificationResult> {
    private final VerifyPhoneFragment fragment;

    VerifyResultOperator(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public VerificationResult call(VerifyPhoneResponse response) {
        // verified becomes success, status becomes code, and message is kept. For example,
        // verified false with status 422 yields success false and code 422.
        return new VerificationResult(response.verified, response.status, response.message);
    }
}
