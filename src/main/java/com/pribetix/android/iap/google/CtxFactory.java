package com.pribetix.android.iap.google;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** The coin test screen itself, as its context. */
final class CtxFactory implements Function0<Context> {
    private final TestCoinActivity activity;

    CtxFactory(TestCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context invoke() {
        return activity;
    }
}
