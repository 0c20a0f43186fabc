package com.pribetix.android.v2.landing;

import android.widget.Toast;

import com.pribetix.android.R;

import rx.functions.Action1;

/** Each Google sign-in into the app: one ends the sign-in screen as an e-mail sign-in does (200); a refused one is told. */
final class GoogleLoginResultAction implements Action1<Boolean> {
    private final LandingScreenFragment fragment;

    GoogleLoginResultAction(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean signedIn) {
        if (fragment.getActivity() == null) return;
        if (signedIn) {
            fragment.getActivity().setResult(200);
            fragment.getActivity().finish();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.error_login_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
