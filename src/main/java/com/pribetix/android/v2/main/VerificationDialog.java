/*
 * Dialog fragment that keeps the e-mail in its arguments bundle, so the text survives the fragment
 * being recreated, and builds an alert whose single OK button only dismisses it.
 */
package com.pribetix.android.v2.main;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pribetix.android.R;

/** Tells a newly signed-up user that a verification link went to their e-mail. */
public class VerificationDialog extends DialogFragment {

    /**
     * Use this factory, not the constructor: onCreateDialog reads "email" through
     * requireArguments, which throws when no arguments were set.
     */
    public static VerificationDialog newInstance(String email) {
        VerificationDialog dialog = new VerificationDialog();
        Bundle arguments = new Bundle();
        arguments.putString("email", email);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.verification_link_sent_to, requireArguments().getString("email")))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
