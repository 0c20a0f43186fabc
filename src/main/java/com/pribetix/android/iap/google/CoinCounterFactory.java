package com.pribetix.android.iap.google;

import com.pribetix.android.iap.google.api.CoinApi;

import kotlin.jvm.functions.Function0;

/** Makes the coin test screen's coin agent, over the coin API of the app's server. */
final class CoinCounterFactory implements Function0<CoinAgent> {
    private final TestCoinActivity activity;

    CoinCounterFactory(TestCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public CoinAgent invoke() {
        return new CoinAgent(activity.getComponent().retrofit().create(CoinApi.class));
    }
}
