package com.pribetix.android.v2.watch.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Hands a touch on the rewind (0) or forward (1) side to the controls' gesture detector. */
final class SeekButtonTouchListener implements View.OnTouchListener {
    private final int side;
    private final GestureDetector gestureDetector;

    SeekButtonTouchListener(int side, GestureDetector gestureDetector) {
        this.side = side;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ControllerGestureListener.side = side;
        return gestureDetector.onTouchEvent(event);
    }
}
