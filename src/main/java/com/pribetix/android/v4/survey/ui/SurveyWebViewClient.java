package com.pribetix.android.v4.survey.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The survey screen's web view client: a loaded page hides the loader, a failed one is told. */
final class SurveyWebViewClient extends WebViewClient {
    private final SurveyActivity activity;

    SurveyWebViewClient(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }

    @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (error != null && request.isForMainFrame()) activity.getPresenter().onLoadError(error.getDescription().toString());
    }
}
