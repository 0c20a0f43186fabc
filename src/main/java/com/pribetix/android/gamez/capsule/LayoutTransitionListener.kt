package com.pribetix.android.gamez.capsule

import androidx.constraintlayout.motion.widget.MotionLayout

/** Tells the capsule layout's intercept callback when a motion has settled: touches go back to the children. */
internal class LayoutTransitionListener(private val layout: SingleViewTouchableMotionLayout) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        layout.interceptCallback?.invoke(false)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
