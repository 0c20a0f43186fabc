/*
 * Dismiss listener for the success dialog: it sets the host activity's result to RESULT_OK and
 * finishes the activity.
 */
package com.pribetix.android.v2.verifyphone;

import android.app.Activity;
import android.content.DialogInterface;

/** Once the success message is dismissed the screen ends, the phone verified. */
final class VerifiedDismissListener implements DialogInterface.OnDismissListener {
    private final VerifyPhoneFragment fragment;

    VerifiedDismissListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment may be detached by the time the dialog goes away. getActivity then returns
        // null and nothing happens.
        if (fragment.getActivity() != null) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
}
