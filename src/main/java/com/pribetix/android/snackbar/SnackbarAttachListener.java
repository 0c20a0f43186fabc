package com.pribetix.android.snackbar;

import android.view.View;

/** Attach listener of the snackbar's view; a detach while shown hides the snackbar. */
final class SnackbarAttachListener implements CustomSnackbar.SnackbarLayout.AttachListener {
    final CustomSnackbar snackbar;

    SnackbarAttachListener(CustomSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    void onViewAttached(View view) {
    }
}
