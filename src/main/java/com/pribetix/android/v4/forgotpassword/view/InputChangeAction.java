package com.pribetix.android.v4.forgotpassword.view;

import rx.functions.Action1;

/** Hands whether the typed e-mail is valid to the presenter. */
final class InputChangeAction implements Action1<Boolean> {
    private final ForgotPasswordActivity activity;

    InputChangeAction(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean valid) {
        activity.getPresenter().onEmailChanged(valid);
    }
}
