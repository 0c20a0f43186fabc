/*
 * Click listener that hands each tap to VerifyPhoneFragment.verifyCode, with the fragment it was
 * built for, to check the typed code.
 */
package com.pribetix.android.v2.verifyphone;

import android.view.View;

/** Checks the typed code. */
final class VerifyClickListener implements View.OnClickListener {
    private final VerifyPhoneFragment fragment;

    VerifyClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VerifyPhoneFragment.verifyCode(fragment);
    }
}
