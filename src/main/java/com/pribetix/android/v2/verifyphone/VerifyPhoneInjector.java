/*
 * Builds the verify-phone fragment's presenters, dialog factory and tracker, and passes them in a
 * single injectDependencies call.
 */
package com.pribetix.android.v2.verifyphone;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.v2.DialogFactory;
import com.pribetix.android.v2.verifyphone.presenter.PhoneVerificationApi;
import com.pribetix.android.v2.verifyphone.presenter.ResendCodePresenter;
import com.pribetix.android.v2.verifyphone.presenter.VerifyPhonePresenter;

/** Gives the verify-phone page its presenters (over the signed-in user's API), dialogs and tracker. */
final class VerifyPhoneInjector {
    private VerifyPhoneInjector() {
    }

    static void inject(VerifyPhoneFragment fragment) {
        // One PhoneVerificationApi is made from the app component's Retrofit instance and shared
        // by both presenters, so verify and resend use the same client.
        PhoneVerificationApi api = VidioApplication.getInstance().getComponent().retrofit().create(PhoneVerificationApi.class);
        fragment.injectDependencies(new VerifyPhonePresenter(api), new ResendCodePresenter(api), new DialogFactory(), new AnalyticsTracker());
    }
}
