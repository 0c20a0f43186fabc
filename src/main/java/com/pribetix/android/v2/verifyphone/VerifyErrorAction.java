package com.pribetix.android.v2.verifyphone;

import androidx.fragment.app.DialogFragment;

import rx.functions.Action1;

/** A failed request closes the progress dialog; an HTTP error is shown. */
final class VerifyErrorAction implements Action1<Throwable> {
    private final VerifyPhoneFragment fragment;
    private final DialogFragment progress;

    VerifyErrorAction(VerifyPhoneFragment fragment, DialogFragment progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void call(Throwable error) {
        VerifyPhoneFragment.onRequestError(fragment, progress, error);
    }
}
