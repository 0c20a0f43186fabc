package com.pribetix.android.iap.google;

import android.util.Log;

import com.pribetix.android.iap.google.api.PaymentStatus;

import rx.functions.Action1;

/** Logs the server's verdict on a coin purchase Play reported to the coin test screen. */
final class ActivityResultLogger implements Action1<PaymentStatus> {
    static final ActivityResultLogger INSTANCE = new ActivityResultLogger();

    @Override
    public void call(PaymentStatus status) {
        Log.d("TestCoinActivity", "coin purchase " + status.id + ": " + status.status);
    }
}
