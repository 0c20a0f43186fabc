package com.pribetix.android.identity.ui.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the registration screen as soon as it has its context (before onCreate). */
final class RegistrationActivityContextAvailableListener implements OnContextAvailableListener {
    private final Hilt_RegistrationActivity<?> activity;

    RegistrationActivityContextAvailableListener(Hilt_RegistrationActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
