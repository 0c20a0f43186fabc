/*
 * Offers the apps that accept plain-text sends in a list dialog and passes the listener an
 * explicit send intent for the app picked. Title, text and subject are saved in the instance state
 * and restored when the dialog is created again. The listener is not saved, so a recreated dialog
 * reports picks only after setListener runs again.
 */
package com.jalsafen.share.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * Lists the apps that can send text and hands the send intent for the picked one to the listener.
 * The setters may run after show(): the dialog reads them when it is created.
 */
public class ShareDialog extends DialogFragment {

    public interface OnShareListener {
        void onShare(Intent intent);
    }

    private String title;
    private String key;
    private String subject;
    private OnShareListener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    /** The text that is shared. */
    public static void setKey(ShareDialog dialog, String key) {
        dialog.key = key;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("key", key);
        outState.putString("subject", subject);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved values replace whatever the setters left, and on recreation the setters have left
        // nothing.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            key = savedInstanceState.getString("key");
            subject = savedInstanceState.getString("subject");
        }
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, key);
        final PackageManager packageManager = requireContext().getPackageManager();
        // With no matching app the list is empty, and the dialog shows only its title.
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(send, 0);
        // The labels keep the order of apps, so the tapped index which selects the matching
        // ResolveInfo.
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(packageManager);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(labels, (dialog, which) -> {
                    ResolveInfo app = apps.get(which);
                    if (listener != null) {
                        // A copy of send is made, so each pick gets its own intent. The picked
                        // activity is set as its component, so only that app receives it.
                        listener.onShare(new Intent(send).setComponent(
                                new ComponentName(app.activityInfo.packageName, app.activityInfo.name)));
                    }
                })
                .create();
    }
}
