/*
 * Rx callback that passes each verification result it receives, with the fragment, to
 * VerifyPhoneFragment.trackVerifyResult. It returns nothing, so it cannot alter the result.
 */
package com.pribetix.android.v2.verifyphone;

import com.pribetix.android.v2.verifyphone.model.VerificationResult;

import rx.functions.Action1;

/** Tracks each verification result. */
final class VerifyResponseOperator implements Action1<VerificationResult> {
    private final VerifyPhoneFragment fragment;

    VerifyResponseOperator(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VerificationResult result) {
        VerifyPhoneFragment.trackVerifyResult(fragment, result);
    }
}
