/*
 * A FrameLayout whose reported height depends on its ExpandState: the full measured height when
 * EXPAND, and zero when HIDE, which is the starting state. Each child is then measured again to
 * exactly that height, so in HIDE the children get a height of 0. Actions placed in pendingActions
 * run once, after the next layout pass. Inflation throws if the shrinkSize attribute is missing.
 */
package com.pribetix.android.watch.live

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pribetix.android.R

/**
 * Special ExpandableLayout use for Supreme Livestream.
 */
class SupremeExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Queued work that onLayout runs after layout, in insertion order, and then drops.
     */
    private val pendingActions = ArrayList<() -> Unit>()
    private var state: ExpandState

    /**
     * The size at after collapse
     */
    private var shrinkSize = 0

    private val animator = ValueAnimator.ofFloat(0f, 1f)

    enum class ExpandState {
        EXPAND, HIDE
    }

    init {
        state = ExpandState.HIDE

        context.obtainStyledAttributes(attrs, R.styleable.SupremeExpandableLayout).apply {
            // index 0 is the shrinkSize attribute
            if (!hasValue(0)) {
                // Inflating this view without the attribute crashes the layout at construction.
                throw RuntimeException("Missing attribute shrinkSize")
            }
            // This is converted to whole pixels for the current screen density.
            shrinkSize = getDimensionPixelSize(0, 0)
            recycle()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // These run after super.onLayout, so children already have their final positions.
        pendingActions.forEach {
            it.invoke()
        }
        // Clearing makes each queued action run only once.
        pendingActions.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (state) {
            ExpandState.EXPAND -> setMeasuredDimension(measuredWidth, measuredHeight)
            ExpandState.HIDE -> setMeasuredDimension(measuredWidth, 0)
            else -> setMeasuredDimension(measuredWidth, shrinkSize)
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Width uses the parent's spec as it stands, while height is forced EXACTLY to this
            // view's own chosen height.
            child.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            )
            child.requestLayout()
        }
    }
}
