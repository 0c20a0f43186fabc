/*
 * Checks touch routing in SingleViewTouchableMotionLayout with one 100 by 100 child bound as its
 * touch target. onTouchEvent takes a gesture only when its down lands on that child, and then
 * keeps the rest of that gesture. onInterceptTouchEvent lets a down pass, takes a later move, and
 * reports true to the intercept callback.
 */
package com.pribetix.android.gamez.capsule

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SingleViewTouchableMotionLayoutTest {

    /**
     * Single-pointer event at (x, y), stamped with the current uptime for both its down and event
     * time, with meta state 0.
     */
    private fun touch(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun takesOnlyGesturesThatStartOnTheCapsuleAndTakesDragsFromTheChildren() {
        val context = RuntimeEnvironment.getApplication()
        val layout = SingleViewTouchableMotionLayout(context, null).apply { isClickable = true }
        val capsule = View(context)
        layout.addView(capsule)
        // The child spans 0 to 100 on both axes, so (50, 50) is inside it and (150, 150) is
        // outside.
        capsule.layout(0, 0, 100, 100)
        layout.bindTouchTarget(capsule)
        val intercepts = mutableListOf<Boolean>()
        layout.setInterceptCallback { intercepts += it }

        // A down outside the capsule is refused.
        assertFalse(layout.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150f, 150f)))
        assertTrue(layout.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 50f)))
        // Once a gesture starts on the capsule, a move outside it is still taken.
        assertTrue(layout.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150f, 150f)))
        layout.onTouchEvent(touch(MotionEvent.ACTION_UP, 150f, 150f))
        // After the up, a new down outside is refused again, so the capture lasts only one
        // gesture.
        assertFalse(layout.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150f, 150f)))

        // The down is not intercepted, so children still receive it.
        assertFalse(layout.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 50f)))
        // This move is 200 px below the down at (50, 50), and the layout intercepts it as a drag.
        assertTrue(layout.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 50f, 250f)))
        // The callback saw only the intercepting move. The down added nothing to the list.
        assertEquals(listOf(true), intercepts)
    }
}
