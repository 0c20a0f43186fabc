/*
 * Frame layout that measures itself a second time so its height follows its measured width at a
 * fixed aspect ratio. That ratio is 1 here, which makes the view square.
 */
package com.pribetix.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HeightAdjustedFrameLayout(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {
    private var aspectRatio = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio == 0f || measuredHeight == 0 || measuredWidth == 0) return
        val measuredAspectRatio = measuredWidth / measuredHeight.toFloat()
        val aspectDiff = aspectRatio / measuredAspectRatio - 1
        // The layout is measured again only when the mismatch passes 1%. A 300x200 result gives
        // 1/1.5 - 1 ≈ -0.33, so the height becomes 300 / 1 = 300.
        if (Math.abs(aspectDiff) > 0.01f) {
            val widthSpec = measuredWidth
            val heightSpec = ({ (widthSpec / aspectRatio).toInt() })()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY)
            )
        }
    }
}
