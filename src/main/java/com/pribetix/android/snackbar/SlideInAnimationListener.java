package com.pribetix.android.snackbar;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** Fades the content in as the snackbar slides in; once in, the manager starts its timeout. */
final class SlideInAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    private final CustomSnackbar snackbar;

    SlideInAnimationListener(CustomSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override public void onAnimationStart(View view) {
        snackbar.snackbarView.animateContentIn(70, 180);
    }

    @Override public void onAnimationEnd(View view) {
        SnackbarManager.getInstance().onShown(snackbar.managerCallback);
    }
}
