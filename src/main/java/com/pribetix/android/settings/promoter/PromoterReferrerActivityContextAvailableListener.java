package com.pribetix.android.settings.promoter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the promoter referral form once its context is available, as its Hilt base registers it. */
final class PromoterReferrerActivityContextAvailableListener implements OnContextAvailableListener {
    private final Hilt_PromoterReferrerActivity activity;

    PromoterReferrerActivityContextAvailableListener(Hilt_PromoterReferrerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
