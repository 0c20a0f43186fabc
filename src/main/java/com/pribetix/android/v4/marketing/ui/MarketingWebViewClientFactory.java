package com.pribetix.android.v4.marketing.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The marketing page's web view client: links go to the presenter first, a failed page is told to it. */
final class MarketingWebViewClientFactory extends WebViewClient {
    private final MarketingActivity activity;

    MarketingWebViewClientFactory(MarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.getPresenter().handleUrl(url);
    }

    /** Called for the main page only (a sub-resource's failure does not fail the page). */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.getPresenter().onPageError(description);
    }
}
