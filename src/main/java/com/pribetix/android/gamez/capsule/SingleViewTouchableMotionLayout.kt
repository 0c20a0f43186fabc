/*
 * Restricts a MotionLayout so that its transition is driven only by touches that begin on one
 * bound child view. Whether to intercept touches from children is left to a lazily built
 * GestureDetector. onTouchEvent first hands every event to the optional listener, then hit-tests
 * the bound view, and passes events to MotionLayout only once the gesture has started inside that
 * view. When no target is bound, only ACTION_UP and ACTION_CANCEL reach MotionLayout.
 */
package com.pribetix.android.gamez.capsule

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.pribetix.common.ui.ifNotNull

/**
 * A [MotionLayout] wrapper forwarding touch motion to other interested views.
 *
 * Forwarding touch motion means that, [SingleViewTouchableMotionLayout] will forward only certain
 * views' touch events and leaving other views untouchable.
 * The target views are controlled by [bindTouchTarget]
 */
class SingleViewTouchableMotionLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?) : MotionLayout(context, attributeSet) {

    private var touchedView: View? = null
    private var hitRect: Rect? = null
    /**
     * Set to true when a hit-test lands inside the target and cleared on ACTION_UP or
     * ACTION_CANCEL, so it lasts for one gesture.
     */
    private var touchInside: Boolean = false

    internal var interceptCallback: ((Boolean) -> Unit)? = null
    private var touchEventListener: ((MotionEvent) -> Unit)? = null
    private val gestureListener by lazy { TouchGestureListener(this) }
    /**
     * Built on the first interception; the results of its listener decide whether this layout
     * takes events away from its children.
     */
    private val gestureDetector by lazy { createGestureDetector() }

    init {
        setTransitionListener(LayoutTransitionListener(this))
    }

    private fun createGestureDetector() = GestureDetector(context, gestureListener)

    fun setTouchEventListener(touchEventDispatcher: (MotionEvent) -> Unit) {
        touchEventListener = touchEventDispatcher
    }

    fun setInterceptCallback(block: ((Boolean) -> Unit)?) {
        interceptCallback = block
    }

    /**
     * A null view clears both the target and its rect, so every later hit-test fails until a new
     * target is bound.
     */
    fun bindTouchTarget(view: View?) {
        view.ifNotNull {
            hitRect = Rect()
            touchedView = it
        }
        if (view == null) {
            hitRect = null
            touchedView = null
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent) = gestureDetector.onTouchEvent(event)

    @SuppressLint("RestrictedApi")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchEventListener?.invoke(event)
        return when (event.actionMasked) {
            // These are always forwarded, so MotionLayout can settle the transition, and the flag
            // is cleared for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchInside = false
                super.onTouchEvent(event)
            }
            else -> {
                // the touch target is only hit-tested until the gesture has started inside it
                if (!touchInside) {
                    // getHitRect fills the rect in the parent's coordinates, which match event.x
                    // and event.y when the target is a direct child. Example: with a rect of
                    // (0,0,200,100), a touch at (50,40) sets the flag, and a later move to
                    // (300,40) still reaches MotionLayout.
                    touchedView?.getHitRect(hitRect)
                    touchInside = hitRect?.contains(event.x.toInt(), event.y.toInt()) == true
                }

                // Returning false before the flag is set leaves the event unconsumed.
                touchInside && super.onTouchEvent(event)
            }
        }
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
