package com.pribetix.android.v2.registration;

import rx.functions.Action1;

/** A social sign-in into the app ends the registration screen signed in. */
final class GoogleLoginFunction implements Action1<Boolean> {
    private final RegistrationFragment fragment;

    GoogleLoginFunction(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (signedIn && fragment.getActivity() != null) fragment.onSocialLoginSucceeded();
    }
}
