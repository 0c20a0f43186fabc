package com.pribetix.android.user.verification.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the complete-profile screen as soon as it has its context (before onCreate). */
final class AgeAndGenderActivityContextListener implements OnContextAvailableListener {
    private final Hilt_AgeAndGenderActivity<?> activity;

    AgeAndGenderActivityContextListener(Hilt_AgeAndGenderActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
