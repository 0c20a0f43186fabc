package com.pribetix.android.v2.recorder;

import com.pribetix.android.v2.AuthenticationManager;

import rx.functions.Action1;

/** The signed-in user read: goes on to the recorder if the permissions are held. */
final class RecorderSubscriber implements Action1<AuthenticationManager.Authentication> {
    private final OpenRecorderButton button;

    RecorderSubscriber(OpenRecorderButton button) {
        this.button = button;
    }

    @Override
    public void call(AuthenticationManager.Authentication authentication) {
        button.launchRecorder(authentication);
    }
}
