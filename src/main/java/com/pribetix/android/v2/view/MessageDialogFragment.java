/*
 * A dialog with a title, a message and an OK button. The texts are stored in the arguments Bundle
 * by newInstance, so they are read back from it whenever the dialog is built. A dismiss listener
 * held in a ListenerHolder is called from onDismiss with the closing dialog.
 */
package com.pribetix.android.v2.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.util.ListenerHolder;

public class MessageDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private ListenerHolder<DialogInterface.OnDismissListener> dismissListeners = ListenerHolder.empty();

    @Bind(R.id.text_title) TextView textTitle;
    @Bind(R.id.text_message) TextView textMessage;

    /**
     * Use this rather than the constructor. Texts put in the arguments come back when the fragment
     * is recreated, while plain fields would not.
     */
    public static MessageDialogFragment newInstance(String title, String message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The field is reassigned on each call, so a second call replaces the first listener instead
     * of adding to it. The listener is not in the arguments and lives only on this instance.
     */
    public final void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListeners = ListenerHolder.of(listener);
    }

    /**
     * The root is null because the AlertDialog hosts the view. Binding must come before the text
     * views are used.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view =
                LayoutInflater.from(getActivity()).inflate(R.layout.dialog_message, null);
        ButterKnife.bind(this, view);
        title = getArguments().getString("title");
        message = getArguments().getString("message");
        textTitle.setText(title);
        textMessage.setText(message);
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new MessageOkClickListener(this))
                .create();
    }

    /**
     * super runs first so the dialog is closed before the listener is called.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissListeners.ifPresent(new DismissCallback(this, dialog));
    }
}
