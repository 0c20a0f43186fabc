package com.pribetix.android.identity.ui.registration;

/** The activity component's injection of the registration screen. */
public interface RegistrationActivity_GeneratedInjector {
    void injectRegistrationActivity(RegistrationActivity activity);
}
