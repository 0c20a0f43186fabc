package com.pribetix.android.v2.view;

import android.content.DialogInterface;

import java.util.function.Consumer;

/** Tells the message dialog's dismiss listener that the dialog was dismissed. */
final class DismissCallback implements Consumer<DialogInterface.OnDismissListener> {
    private final DialogInterface dialog;

    DismissCallback(MessageDialogFragment fragment, DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override public void accept(DialogInterface.OnDismissListener listener) {
        listener.onDismiss(dialog);
    }
}
