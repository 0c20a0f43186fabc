/*
 * Shows a power gauge as a ClipDrawable whose level tracks current out of maxLevel. decrease
 * removes 100 and increase adds 15 up to the cap, each animating the gauge from the old percentage
 * to the new one, while hasPower reports whether any power remains.
 */
package com.pribetix.android.v3.commentbox.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.pribetix.android.R
import kotlinx.android.synthetic.main.view_power_love.view.*

class LovePowerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val maxLevel: Int = 1500
    lateinit var root: FrameLayout
    var gauge: ClipDrawable? = null
    var animaton: ObjectAnimator? = null
    var current = maxLevel

    init {
        root = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_power_love, this) as FrameLayout
        gauge = root.imageViewGauge.background as ClipDrawable
        // Starts full: 1500 / 1500 * 10000 gives level 10000.
        gauge?.level = current / maxLevel * 10000
    }

    private fun animateLevel(from: Int, to: Int, duration: Long) {
        animaton = ObjectAnimator.ofInt(gauge, "level", from * 100, to * 100)
        animaton?.duration = duration
        animaton?.interpolator = AccelerateInterpolator()
        animaton?.start()
    }
    // Integer percent, e.g. 1400 of 1500 gives 93, which animateLevel multiplies by 100 to reach
    // the 0–10000 level range.
    private fun currentPercent(): Int = ((current.toFloat() / maxLevel) * 100).toInt()

    fun decrease() {
        val from = currentPercent()
        current -= 100
        animateLevel(from, currentPercent(), 200)
    }

    fun increase() {
        if (current < maxLevel) {
            val from = currentPercent()
            current += 15
            animateLevel(from, currentPercent(), 70)
        }
    }

    fun hasPower() = current > 0

}
