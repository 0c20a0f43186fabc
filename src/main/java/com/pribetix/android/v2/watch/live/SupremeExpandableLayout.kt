package com.pribetix.android.v2.watch.live

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The live page's banner: a LinearLayout whose weight sum sets how much of it the banner's web
 * view (weight 1) fills; expanded it fills all, collapsed half.
 */
class SupremeExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun expand() {
        weightSum = EXPANDED
        requestLayout()
    }

    fun collapse() {
        weightSum = COLLAPSED
        requestLayout()
    }

    /** Runs [onRevealed] once the banner has been laid out again. */
    fun reveal(onRevealed: Runnable) {
        requestLayout()
        post(onRevealed)
    }

    private companion object {
        const val EXPANDED = 1f
        const val COLLAPSED = 2f
    }
}
