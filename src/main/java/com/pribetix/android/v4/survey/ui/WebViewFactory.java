package com.pribetix.android.v4.survey.ui;

import android.webkit.WebView;
import com.pribetix.android.R;
import kotlin.jvm.functions.Function0;

/** Finds the survey screen's web view, for its lazy webView property. */
final class WebViewFactory implements Function0<WebView> {
    private final SurveyActivity activity;

    WebViewFactory(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override public WebView invoke() {
        return activity.findViewById(R.id.survey_web_view);
    }
}
