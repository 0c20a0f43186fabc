package com.pribetix.android.gamez.capsule

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The capsule layout's gesture listener: a drag is taken from the children so the layout's motion
 * follows it; taps stay with the children.
 */
internal class TouchGestureListener(private val layout: SingleViewTouchableMotionLayout) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        layout.interceptCallback?.invoke(true)
        return true
    }
}
