package com.pribetix.android.snackbar;

/** The view left the window while shown: the snackbar is hidden. */
final class ViewDetachedRunnable implements Runnable {
    private final SnackbarAttachListener listener;

    ViewDetachedRunnable(SnackbarAttachListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.snackbar.onViewHidden(SnackbarManager.DISMISS_EVENT_MANUAL);
    }
}
