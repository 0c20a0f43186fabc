/*
 * Connects SwipeDismissBehavior to the shared SnackbarManager through the snackbar's
 * managerCallback. A finished swipe dismisses with DISMISS_EVENT_SWIPE, and changes in drag state
 * pause or restore the timeout.
 */
package com.pribetix.android.snackbar;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A swiped-away snackbar is dismissed; while it is dragged its timeout is paused.
 */
final class SwipeDismissListener implements SwipeDismissBehavior.OnDismissListener {
    private final CustomSnackbar snackbar;

    SwipeDismissListener(CustomSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override public void onDismiss(View view) {
        // The view is hidden at once; the manager's dismissal follows.
        view.setVisibility(View.GONE);
        SnackbarManager.getInstance().dismiss(snackbar.managerCallback, SnackbarManager.DISMISS_EVENT_SWIPE);
    }

    @Override public void onDragStateChanged(int state) {
        // Returning to idle restarts the full duration; any other drag state pauses it.
        if (state == SwipeDismissBehavior.STATE_IDLE) {
            SnackbarManager.getInstance().restoreTimeoutIfPaused(snackbar.managerCallback);
        } else {
            SnackbarManager.getInstance().pauseTimeout(snackbar.managerCallback);
        }
    }
}
