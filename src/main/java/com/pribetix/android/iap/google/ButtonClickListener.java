package com.pribetix.android.iap.google;

import android.util.Log;
import android.view.View;

/** The coin test screen's button: buys Play's test product through the coin agent. */
final class ButtonClickListener implements View.OnClickListener {
    /** Google Play's static test product, which Play always sells. */
    private static final String TEST_SKU = "android.test.purchased";

    private final TestCoinActivity activity;

    ButtonClickListener(TestCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getCoinCounter().buy(activity, TEST_SKU)
                .subscribe(unit -> { }, error -> Log.e("TestCoinActivity", "coin purchase not started", error));
    }
}
