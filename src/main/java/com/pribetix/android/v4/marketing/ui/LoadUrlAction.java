/*
 * A Runnable that looks the web view up by id when it runs, so the activity's layout must be set
 * and, as WebView requires, it must run on the UI thread.
 */
package com.pribetix.android.v4.marketing.ui;

import android.webkit.WebView;

import com.pribetix.android.R;

/** Loads an address in the marketing screen's web view. */
final class LoadUrlAction implements Runnable {
    private final MarketingActivity activity;
    private final String url;

    LoadUrlAction(MarketingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        ((WebView) activity.findViewById(R.id.web_view)).loadUrl(url);
    }
}
