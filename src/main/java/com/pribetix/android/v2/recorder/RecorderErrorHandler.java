/*
 * Receives errors from reading the signed-in user and only logs them under the OpenRecorderButton
 * tag, with no message shown to the user.
 */
package com.pribetix.android.v2.recorder;

import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** Reading the signed-in user failed: logged, nothing opens. */
final class RecorderErrorHandler implements Action1<Throwable> {
    private final OpenRecorderButton button;

    RecorderErrorHandler(OpenRecorderButton button) {
        this.button = button;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.log("OpenRecorderButton", error);
    }
}
