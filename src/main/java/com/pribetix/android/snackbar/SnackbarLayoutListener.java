package com.pribetix.android.snackbar;

/** Layout listener of the snackbar's view: its first layout slides the snackbar in. */
final class SnackbarLayoutListener implements CustomSnackbar.SnackbarLayout.LayoutListener {
    final CustomSnackbar snackbar;

    SnackbarLayoutListener(CustomSnackbar snackbar) {
        this.snackbar = snackbar;
    }
}
