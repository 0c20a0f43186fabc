package com.pribetix.android.v2.landing;

import rx.functions.Action1;

/** A signed-in user has no use for the landing screen: it closes. */
final class ProfileSuccessAction implements Action1<Boolean> {
    private final LandingScreenFragment fragment;

    ProfileSuccessAction(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (signedIn && fragment.getActivity() != null) {
            fragment.getActivity().finishFromChild(null);
        }
    }
}
