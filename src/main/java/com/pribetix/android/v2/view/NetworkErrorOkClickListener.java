/*
 * Dialog button listener that ignores which button was pressed and hands the click to
 * NetworkErrorDialogFragment.onOkClicked, with the fragment it was built for.
 */
package com.pribetix.android.v2.view;

import android.content.DialogInterface;

/** OK of the network error dialog: NetworkErrorDialogFragment.onOkClicked. */
final class NetworkErrorOkClickListener implements DialogInterface.OnClickListener {
    private final NetworkErrorDialogFragment fragment;

    NetworkErrorOkClickListener(NetworkErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        NetworkErrorDialogFragment.onOkClicked(fragment);
    }
}
