package com.pribetix.android.v2.di;

/**
 * The v2/v4 screens' activity component (also named v2.injection and v2.component
 * ActivityComponent), reached by casting BaseActivity.getComponent(). Written by hand with only
 * the members the built code calls; AppComponents.kt implements it.
 */
public interface ActivityComponent {
    void inject(com.pribetix.android.v4.survey.ui.SurveyActivity activity);
    void inject(com.pribetix.android.v4.forgotpassword.view.ForgotPasswordActivity activity);
    void inject(com.pribetix.android.v4.genreindex.ui.GenreIndexActivity activity);
    void inject(com.pribetix.android.v4.profile.editprofile.EditProfileActivityNew activity);
    // The older marketing page
    void inject(com.pribetix.android.v4.marketing.ui.MarketingActivity activity);
    void inject(com.pribetix.android.v3.login.google.GoogleLoginActivity activity);
}
