package com.pribetix.android.v4.forgotpassword.view;

import android.view.View;
import android.widget.EditText;

import com.pribetix.android.R;

/** The send button: asks for the reset mail for the typed e-mail. */
final class SendButtonClickListener implements View.OnClickListener {
    private final ForgotPasswordActivity activity;

    SendButtonClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText email = activity.findViewById(R.id.et_forgot_password);
        activity.getPresenter().sendEmail(email.getText().toString());
    }
}
