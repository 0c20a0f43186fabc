package com.pribetix.android.v2.watch.view;

/** What a tap on the controls' rewind or forward side does: one tap shows or hides the controls, a double tap skips 10 s more that way. */
final class ControllerGestureCallback {
    private final VideoControllerView view;

    ControllerGestureCallback(VideoControllerView view) {
        this.view = view;
    }

    void onSingleTap() {
        VideoControllerView.access$toggleController(view);
    }

    /** [forward]: the forward side was tapped (else the rewind side). */
    void onDoubleTap(boolean forward) {
        VideoControllerView.ForwarOrRewind data = VideoControllerView.access$getForwarRewindData$p(view);
        int counter = data.isForward() == forward ? Math.abs(data.getCounter()) + 1 : 1;
        VideoControllerView.access$setForwarRewindData$p(view, new VideoControllerView.ForwarOrRewind(forward, forward ? counter : -counter));
        VideoControllerView.access$handleForwardOrRewind(view);
    }
}
