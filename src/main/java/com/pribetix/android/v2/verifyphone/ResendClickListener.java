/*
 * Click listener that hands each tap to VerifyPhoneFragment.resendCode, with the fragment it was
 * built for, to request a new code.
 */
package com.pribetix.android.v2.verifyphone;

import android.view.View;

/** Asks for a new code. */
final class ResendClickListener implements View.OnClickListener {
    private final VerifyPhoneFragment fragment;

    ResendClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VerifyPhoneFragment.resendCode(fragment);
    }
}
