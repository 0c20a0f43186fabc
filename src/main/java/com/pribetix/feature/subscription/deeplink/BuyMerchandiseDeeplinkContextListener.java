package com.pribetix.feature.subscription.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the buy link screen once its context is available, as its Hilt base registers it. */
final class BuyMerchandiseDeeplinkContextListener implements OnContextAvailableListener {
    private final Hilt_BuyMerchandiseDeeplinkActivity activity;

    BuyMerchandiseDeeplinkContextListener(Hilt_BuyMerchandiseDeeplinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
