/*
 * A "please wait" dialog showing the text passed to newInstance. It cannot be closed by the back
 * key or by touching outside, so the code that shows it must dismiss it itself.
 */
package com.pribetix.android.v2.view;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;

public class ProgressDialogFragment extends DialogFragment {

    @Bind(R.id.text_message) TextView message;

    public static ProgressDialogFragment newInstance(String text) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater
            .from(getActivity())
            .inflate(R.layout.dialog_progress, null, false);
        ButterKnife.bind(this, view);
        message.setText(getArguments().getString("text"));
        Dialog dialog = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.please_wait)
            .setView(view)
            .create();
        // Turns off closing with the back key, so only an explicit dismiss closes the dialog.
        setCancelable(false);
        // Also blocks closing by a touch outside the window.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
