/*
 * A one-button alert telling the user to verify the account first, built as a DialogFragment so
 * the fragment manager can recreate it.
 */
package com.pribetix.android.v2.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pribetix.android.R;

/** Tells the user that the account must be verified before doing this. */
public class VerifyAccountDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so tapping it only closes the dialog. requireContext
        // throws if the fragment is not attached.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.verify_account_first)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
