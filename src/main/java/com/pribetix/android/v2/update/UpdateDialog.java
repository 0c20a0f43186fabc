/*
 * Offers to open the app's store page when a given version code is above the installed one, and
 * otherwise stays hidden. The check runs in onCreate, before the framework would build the dialog.
 */
package com.pribetix.android.v2.update;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pribetix.android.R;

/** Asks to update the app when the latest version (a version code) is newer than the installed one. */
public class UpdateDialog extends DialogFragment {

    /**
     * The framework re-creates fragments through this empty constructor; the latest version then
     * comes back from the saved arguments.
     */
    public UpdateDialog() {
    }

    public UpdateDialog(int latestVersion) {
        Bundle arguments = new Bundle();
        arguments.putInt("latest_version", latestVersion);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long installed;
        try {
            installed = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = Long.MAX_VALUE;
        }
        // Example: latest 42 against installed 40 shows the dialog; equal codes, or a package not
        // found (installed = Long.MAX_VALUE), do not. Without arguments, requireArguments throws.
        setShowsDialog(requireArguments().getInt("latest_version") > installed);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button opens a market: link for this package name, which an installed store
        // app handles; the negative button only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.update_available)
                .setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireContext().getPackageName()))))
                .setNegativeButton(R.string.batal, null)
                .create();
    }
}
