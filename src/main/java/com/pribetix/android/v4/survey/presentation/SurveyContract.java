/*
 * The two sides of the survey screen: the presenter has the view load a page or show an error, and
 * the view reports load errors back.
 */
package com.pribetix.android.v4.survey.presentation;

/** The older survey screen and its presenter. */
public interface SurveyContract {

    interface View {
        void closeWebView();

        void showError(String error);

        void loadWebView(String url);

        void hideLoading();
    }

    interface Presenter {
        void loadSurvey(String url);

        void onLoadError(String error);
    }
}
