package com.pribetix.android.v2.di;

/**
 * The v2 screens' activity injector (the v4 forgot-password screen casts its component to it).
 * Written by hand with only the members the built code calls; the application component serves it.
 */
public interface ActivityComponent {
    void inject(com.pribetix.android.v4.forgotpassword.view.ForgotPasswordActivity activity);
}
