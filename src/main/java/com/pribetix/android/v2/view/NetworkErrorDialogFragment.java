/*
 * Shows a dialog for a failed HTTP request. Only its status code is kept in the arguments Bundle.
 * onCreate injects the session and auth dependencies and chooses the message: a token-expired
 * message for 401 and a server-error message for any other code. onOkClicked then decides what OK
 * does, and the dialog is dismissed in every case.
 */
package com.pribetix.android.v2.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.AuthManager;
import com.pribetix.android.v2.SessionStore;
import com.pribetix.android.v2.landing.LandingScreenActivity;

import retrofit2.adapter.rxjava.HttpException;

public class NetworkErrorDialogFragment extends DialogFragment {

    private static final String ARG_ERROR_CODE = "error_code";

    /**
     * Set only by newInstance and not kept in the arguments, so after recreation only the stored
     * code is available. Both onCreate and onOkClicked read the code from the arguments.
     */
    HttpException error;
    private String title;
    private String message;

    public SessionStore session;
    public AuthManager authManager;

    @Bind(R.id.text_title) TextView textTitle;
    @Bind(R.id.text_message) TextView textMessage;

    public static NetworkErrorDialogFragment newInstance(HttpException error) {
        NetworkErrorDialogFragment dialog = new NetworkErrorDialogFragment();
        dialog.error = error;
        Bundle args = new Bundle();
        // HttpException.code() is the HTTP status of the failed response.
        args.putInt(ARG_ERROR_CODE, error.code());
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Any code other than 401 just closes the dialog.
     */
    static void onOkClicked(NetworkErrorDialogFragment fragment) {
        switch (fragment.getArguments().getInt(ARG_ERROR_CODE)) {
            case 401:
                {
                    // Expired token: sign out and restart at the landing screen
                    fragment.authManager.logout();
                    Activity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, LandingScreenActivity.class);
                    intent.setFlags(268468224);
                    activity.startActivity(intent);
                    break;
                }
            default:
                break;
        }
        // This runs after the switch, so the dialog is closed in both branches.
        fragment.dismiss();
    }

    /**
     * Injection happens here, before onOkClicked can use authManager. The message is chosen once:
     * for example, 500 keeps the server-error text and 401 switches to the token message.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VidioApplication.getInstance().getComponent()
            .inject(this);
        title = getString(R.string.title_network_error);
        @StringRes int messageRes = R.string.message_server_error;
        switch (getArguments().getInt(ARG_ERROR_CODE)) {
            case 401:
                messageRes = R.string.message_token_is_expired;
                break;
        }
        message = getString(messageRes);
    }

    /**
     * title and message were set in onCreate, which runs before onCreateDialog.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view =
                LayoutInflater.from(getActivity()).inflate(R.layout.dialog_network_error, null);
        ButterKnife.bind(this, view);
        textTitle.setText(title);
        textMessage.setText(message);
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new NetworkErrorOkClickListener(this))
                .create();
    }
}
