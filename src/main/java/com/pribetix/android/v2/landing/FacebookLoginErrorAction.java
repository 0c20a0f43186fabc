package com.pribetix.android.v2.landing;

import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.pribetix.android.R;
import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/**
 * A failed Facebook sign-in is logged and told to the user, and logs out of Facebook, so the button
 * offers Facebook's sign-in again.
 */
final class FacebookLoginErrorAction implements Action1<Throwable> {
    private final LandingScreenFragment fragment;

    FacebookLoginErrorAction(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.error("LandingScreen", "Facebook sign-in failed", error);
        LoginManager.getInstance().logOut();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.error_login_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
