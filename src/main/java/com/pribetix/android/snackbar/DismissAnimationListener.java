package com.pribetix.android.snackbar;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** Fades the content out as the snackbar slides out; once out, the snackbar is hidden. */
final class DismissAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    private final CustomSnackbar snackbar;
    private final int event;

    DismissAnimationListener(CustomSnackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override public void onAnimationStart(View view) {
        snackbar.snackbarView.animateContentOut(0, 180);
    }

    @Override public void onAnimationEnd(View view) {
        snackbar.onViewHidden(event);
    }
}
