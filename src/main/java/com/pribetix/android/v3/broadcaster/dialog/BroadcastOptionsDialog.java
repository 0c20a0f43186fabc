/*
 * Offers a list of what to create. Recording a video is always offered, and going live only when
 * enableBroadcast was called before the dialog is built. The flag survives recreation through the
 * saved state. Picking live starts the broadcast activity with the signed-in user's profile id as
 * the broadcaster id.
 */
package com.pribetix.android.v3.broadcaster.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pribetix.android.R;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.android.v2.recorder.RecorderActivity;
import com.pribetix.android.v3.broadcaster.BroadcastActivity;
import com.pribetix.android.v3.broadcaster.BroadcastFragment;
import com.pribetix.database.internal.DatabaseHelper;

/**
 * What to make: a short video (the recorder) or, where broadcasting is enabled, a live broadcast
 * as the signed-in user.
 */
public class BroadcastOptionsDialog extends DialogFragment {
    private static final String STATE_BROADCAST_ENABLED = "broadcast_enabled";

    /**
     * Set by enableBroadcast, which must be called before the dialog is created for the live
     * option to appear.
     */
    private boolean broadcastEnabled;

    public void enableBroadcast() {
        broadcastEnabled = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_BROADCAST_ENABLED, broadcastEnabled);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored dialog takes the saved flag, falling back to the current value.
            broadcastEnabled = savedInstanceState.getBoolean(STATE_BROADCAST_ENABLED, broadcastEnabled);
        }
        String[] options = broadcastEnabled
                ? new String[]{getString(R.string.option_record_video), getString(R.string.option_go_live)}
                : new String[]{getString(R.string.option_record_video)};
        return new AlertDialog.Builder(requireContext())
                .setItems(options, (dialog, which) -> {
                    // Index 0 is always the recorder; index 1 exists only when broadcasting is
                    // enabled.
                    if (which == 0) {
                        startActivity(new Intent(requireContext(), RecorderActivity.class));
                    } else {
                        AuthenticationManager.Authentication authentication =
                                new AuthenticationManager(new DatabaseHelper(requireContext())).getAuthentication();
                        Intent intent = new Intent(requireContext(), BroadcastActivity.class);
                        // When the user is signed out, the intent carries no broadcaster id.
                        if (authentication != null) {
                            intent.putExtra(BroadcastFragment.EXTRA_BROADCASTER_ID, authentication.profile.id());
                        }
                        startActivity(intent);
                    }
                })
                .create();
    }
}
