/*
 * Click listener on the sign-in page that starts the identity module's password reset activity
 * with an explicit intent.
 */
package com.pribetix.android.v2.login;

import android.content.Intent;
import android.view.View;

import com.pribetix.identity.ui.resetpassword.ResetPasswordActivity;

/** Opens the password reset screen. */
final class ForgotPasswordClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity is the intent's context; starting from the fragment places the
        // reset screen above the sign-in page.
        fragment.startActivity(new Intent(fragment.getActivity(), ResetPasswordActivity.class));
    }
}
