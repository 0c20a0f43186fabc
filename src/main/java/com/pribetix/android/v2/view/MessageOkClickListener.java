/*
 * Dialog button listener that dismisses the message dialog fragment it was built for, whichever
 * button was clicked.
 */
package com.pribetix.android.v2.view;

import android.content.DialogInterface;

/** OK of the message dialog: closes it. */
final class MessageOkClickListener implements DialogInterface.OnClickListener {
    private final MessageDialogFragment fragment;

    MessageOkClickListener(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
