/*
 * A Runnable that stops the web view found by id at run time; the layout must be set and, as
 * WebView requires, it must run on the UI thread.
 */
package com.pribetix.android.v4.marketing.ui;

import android.webkit.WebView;

import com.pribetix.android.R;

/** Stops the marketing screen's web view loading. */
final class StopLoadingAction implements Runnable {
    private final MarketingActivity activity;

    StopLoadingAction(MarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.findViewById(R.id.web_view)).stopLoading();
    }
}
