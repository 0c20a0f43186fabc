package com.pribetix.android.v2.watch.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Tells single and double taps on the rewind or forward side (the side the touch started on) to the callback. */
final class ControllerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ControllerGestureCallback callback;
    /** The side being touched (touches come one at a time, on the main thread): 1 forward, 0 rewind; set by the side's touch listener. */
    static int side;

    ControllerGestureListener(ControllerGestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        callback.onSingleTap();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        callback.onDoubleTap(side == 1);
        return true;
    }
}
