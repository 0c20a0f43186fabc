package com.pribetix.android.v2.registration;

import rx.functions.Action1;

/** Someone already signed in: the registration screen ends signed in. */
final class ProfileSuccessAction implements Action1<Boolean> {
    private final RegistrationFragment fragment;

    ProfileSuccessAction(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (signedIn && fragment.getActivity() != null) fragment.onSocialLoginSucceeded();
    }
}
