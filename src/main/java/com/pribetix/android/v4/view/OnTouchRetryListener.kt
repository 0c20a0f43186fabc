package com.pribetix.android.v4.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** A touch that ends on the view runs [retry]; the touch still goes on to the view. */
class OnTouchRetryListener(private val retry: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) retry()
        return false
    }
}
