package com.pribetix.android.v2.landing;

import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The stored profile could not be read: logged, the landing screen stays. */
final class ProfileErrorAction implements Action1<Throwable> {
    private final LandingScreenFragment fragment;

    ProfileErrorAction(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.error("LandingScreen", "stored profile unreadable", error);
    }
}
