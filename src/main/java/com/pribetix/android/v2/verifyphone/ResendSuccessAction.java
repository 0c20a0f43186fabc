/*
 * Rx callback for a successful resend. It passes the result, the fragment and the progress dialog
 * to VerifyPhoneFragment.onResendCompleted. It keeps the dialog from when the request started, so
 * completion handles that same instance.
 */
package com.pribetix.android.v2.verifyphone;

import androidx.fragment.app.DialogFragment;

import com.pribetix.android.v2.verifyphone.model.VerificationResult;

import rx.functions.Action1;

/** Shows the result (and closes the progress dialog). */
final class ResendSuccessAction implements Action1<VerificationResult> {
    private final VerifyPhoneFragment fragment;
    private final DialogFragment progress;

    ResendSuccessAction(VerifyPhoneFragment fragment, DialogFragment progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void call(VerificationResult result) {
        VerifyPhoneFragment.onResendCompleted(fragment, progress, result);
    }
}
