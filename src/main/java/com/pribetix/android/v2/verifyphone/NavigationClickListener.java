/*
 * Click listener that finishes the fragment's activity, closing the screen. requireActivity throws
 * if the fragment is not attached.
 */
package com.pribetix.android.v2.verifyphone;

import android.view.View;

/** Leaves the page. */
final class NavigationClickListener implements View.OnClickListener {
    private final VerifyPhoneFragment fragment;

    NavigationClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
