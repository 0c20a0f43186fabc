package com.pribetix.feature.identity.verification;

/** The Hilt entry point that sets the phone number screen's fields. */
public interface InputPhoneNumberActivityComponent {
    void injectInputPhoneNumberActivity(InputPhoneNumberActivity activity);
}
