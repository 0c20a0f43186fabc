package com.pribetix.android.v2.registration;

import rx.functions.Action1;

/** A social sign-in into the app ends the registration screen signed in. */
final class FacebookLoginCompleteAction implements Action1<Boolean> {
    private final RegistrationFragment fragment;

    FacebookLoginCompleteAction(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (signedIn && fragment.getActivity() != null) fragment.onSocialLoginSucceeded();
    }
}
