/*
 * Turns the screen's e-mail validity into an error text and a send-button state. It posts the
 * trimmed e-mail to the reset-password API and re-enables the button only if the request fails.
 * Requests share one composite so detachView can cancel them. attachView must come before any
 * other call, because each view call here uses the field directly.
 */
package com.pribetix.android.v4.forgotpassword.presentation;

import android.content.res.Resources;

import com.pribetix.android.R;
import com.pribetix.identity.ui.resetpassword.ResetPasswordApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Sends the password-reset mail for the e-mail typed on the forgot-password screen. */
public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {
    private final ResetPasswordApi api;
    private final Resources resources;
    private final CompositeDisposable requests = new CompositeDisposable();
    private ForgotPasswordContract.View view;

    public ForgotPasswordPresenter(ResetPasswordApi api, Resources resources) {
        this.api = api;
        this.resources = resources;
    }

    public void attachView(ForgotPasswordContract.View view, String referrer, String onboardingSource) {
        this.view = view;
    }

    public void detachView() {
        // clear, unlike dispose, keeps the composite usable, so a later attachView can send again.
        requests.clear();
        view = null;
    }

    @Override
    public void onEmailChanged(boolean valid) {
        view.showErrorMessageInput(valid ? "" : resources.getString(R.string.error_email_not_valid));
        view.enabledButtonSend(valid);
    }

    @Override
    public void sendEmail(String email) {
        // Disabled while the request runs so a second tap cannot send another mail; on success it
        // stays disabled.
        view.enabledButtonSend(false);
        requests.add(api.resetPassword(new ResetPasswordApi.ResetPasswordRequest(email.trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> view.showSuccessToast(), error -> {
                    view.enabledButtonSend(true);
                    view.showErrorMessageInput(resources.getString(R.string.error_reset_password_failed));
                }));
    }
}
