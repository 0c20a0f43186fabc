package com.pribetix.android.v2.registration;

import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The stored profile could not be read: logged, the registration page stays. */
final class ProfileErrorAction implements Action1<Throwable> {
    private final RegistrationFragment fragment;

    ProfileErrorAction(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.error("Registration", "stored profile unreadable", error);
    }
}
