package com.pribetix.feature.identity.verification.email_update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the e-mail update screen as soon as it has its context (before onCreate). */
final class EmailUpdateActivityContextListener implements OnContextAvailableListener {
    private final Hilt_EmailUpdateActivity activity;

    EmailUpdateActivityContextListener(Hilt_EmailUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
