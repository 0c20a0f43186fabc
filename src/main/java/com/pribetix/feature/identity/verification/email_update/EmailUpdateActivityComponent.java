package com.pribetix.feature.identity.verification.email_update;

/** The Hilt entry point that sets the e-mail update screen's fields. */
public interface EmailUpdateActivityComponent {
    void injectEmailUpdateActivity(EmailUpdateActivity activity);
}
