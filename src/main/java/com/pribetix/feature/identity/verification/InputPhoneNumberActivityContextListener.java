package com.pribetix.feature.identity.verification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the phone number screen as soon as it has its context (before onCreate). */
final class InputPhoneNumberActivityContextListener implements OnContextAvailableListener {
    private final Hilt_InputPhoneNumberActivity activity;

    InputPhoneNumberActivityContextListener(Hilt_InputPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
