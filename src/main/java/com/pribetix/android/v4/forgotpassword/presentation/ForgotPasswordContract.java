/*
 * Declares what the forgot-password presenter tells its screen (success, send button state, input
 * error) and what the screen reports to it.
 */
package com.pribetix.android.v4.forgotpassword.presentation;

/** The forgot-password screen and its presenter. */
public interface ForgotPasswordContract {
    interface View {
        void showSuccessToast();

        void enabledButtonSend(boolean isEnabled);

        void showErrorMessageInput(String message);
    }

    interface Presenter {
        void onEmailChanged(boolean valid);

        void sendEmail(String email);
    }
}
