/*
 * Subscriber for Google sign-in results on the sign-in page. True calls onLoginSucceeded, false
 * reports the generic login-failed text, and a stream error reports the text from messageOf.
 */
package com.pribetix.android.v2.login;

import com.pribetix.android.R;

import rx.Subscriber;

/** Each Google sign-in into the app: a sign-in, or a failed one. */
final class GoogleLoginSubscriber extends Subscriber<Boolean> {
    private final LoginFragment fragment;

    GoogleLoginSubscriber(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Boolean signedIn) {
        // getString needs an attached fragment, so the false case is dropped while getActivity is
        // null.
        if (signedIn) fragment.onLoginSucceeded();
        else if (fragment.getActivity() != null) fragment.onLoginFailed(fragment.getString(R.string.error_login_failed));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        fragment.onLoginFailed(LoginPresenter.messageOf(error));
    }
}
