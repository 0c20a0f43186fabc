package com.pribetix.android.v2.landing;

import rx.functions.Action1;

/** A Facebook sign-in into the app ends the sign-in screen with 200, as the other sign-ins do. */
final class FacebookLoginSuccessAction implements Action1<Boolean> {
    private final LandingScreenFragment fragment;

    FacebookLoginSuccessAction(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (signedIn && fragment.getActivity() != null) {
            fragment.getActivity().setResult(200);
            fragment.getActivity().finish();
        }
    }
}
