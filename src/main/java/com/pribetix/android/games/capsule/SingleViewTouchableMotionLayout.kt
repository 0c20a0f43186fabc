/*
 * A MotionLayout that handles a gesture only when it starts inside one target view's bounds. A
 * lazily built gesture detector decides interception. onTouchEvent passes every event to
 * touchListener, then latches whether the gesture began inside the target, and up or cancel clears
 * that latch.
 */
package com.pribetix.android.games.capsule

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout

class SingleViewTouchableMotionLayout(
    context: Context,
    attrs: AttributeSet?,
) : MotionLayout(context, attrs) {
    private var targetView: View? = null

    private val gestureListener by lazy { GestureListener(this) }
    private val gestureDetector by lazy { createGestureDetector() }
    /**
     * The rect starts empty, and an empty rect contains no point, so before any target fills it no
     * gesture reaches MotionLayout.
     */
    private var hitRect: Rect? = Rect()
    private var touchInside: Boolean = false
    var touchListener: ((MotionEvent) -> Unit)? = null
    var visibilityListener: ((Boolean) -> Unit)? = null

    init {
        // Fully qualified so it is not taken for MotionLayout.TransitionListener
        K0(com.pribetix.android.games.capsule.TransitionListener(this))
    }

    fun updateTargetView(targetView: FrameLayout?) {
        val attacher = TargetViewAttacher(this)
        if (targetView != null) {
            attacher(targetView)
        }
        val detacher = TargetViewDetacher(this)
        if (targetView == null) {
            detacher()
        }
    }

    /**
     * This layout takes over the rest of a gesture from its children only when the detector
     * returns true.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchListener?.invoke(event)

        val isActionUpOrCancel = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        if (isActionUpOrCancel) {
            touchInside = false
            return super.onTouchEvent(event)
        }

        // The bounds are checked only until a hit. With a target rect of (0,0,200,100), a down at
        // (50,40) sets the latch, and a later move at (300,40) still reaches MotionLayout until up
        // or cancel.
        if (!touchInside) {
            targetView?.getHitRect(hitRect)
            touchInside = hitRect?.contains(event.x.toInt(), event.y.toInt()) ?: false
        }

        return touchInside && super.onTouchEvent(event)
    }

    companion object {

        const val DEFAULT_VALUE = 0

        private fun SingleViewTouchableMotionLayout.createGestureDetector(): GestureDetector {
            return GestureDetector(context, gestureListener)
        }
    }
}
