package com.pribetix.android.v4.survey.presentation;

/** Hands the survey page to the attached view and tells it of load errors. */
public final class SurveyPresenterImpl implements SurveyContract.Presenter {
    private SurveyContract.View view;

    public void attachView(SurveyContract.View view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    @Override public void loadSurvey(String url) {
        if (view != null) view.loadWebView(url);
    }

    @Override public void onLoadError(String error) {
        if (view != null) view.showError(error);
    }
}
