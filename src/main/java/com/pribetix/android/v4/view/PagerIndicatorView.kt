/*
 * Draws a horizontal row of round page dots and animates the selection between them as a
 * fractional progress value changes. The constructor reads colours, dot size, margin, count and
 * animation style from styled attributes. setProgress stores the position and redraws. onDraw
 * splits that position into a whole dot index and a fraction, and one of four styles turns them
 * into colours, positions or a stretched shape. onMeasure sizes the view to fit the dots and
 * margins exactly, and the wrap-around drawing depends on that width.
 */
package com.pribetix.android.v4.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pribetix.android.R
import com.pribetix.android.Styleable
import java.util.Random
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The animation style is fixed once in the constructor and never changes afterwards.
     */
    private enum class AnimType {
        FADE,
        SWAP,
        DROP,
        WORM;

        companion object {
            private val random = Random()
            /**
             * Picks each style with equal chance; the constructor uses this when the attribute
             * equals randomTypeIndex.
             */
            fun randomAnimType(): AnimType = values()[random.nextInt(values().size)]
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val argbEvaluator = ArgbEvaluator()
    private var animType: AnimType = AnimType.FADE
    /**
     * Holds the page position, such as 2.3. The whole part is the current dot and the fraction is
     * how far the move to the next dot has gone.
     */
    private var progress: Float = 0f

    val selectedIndicatorColor: Int
    val unselectedIndicatorColor: Int
    val indicatorSize: Int
    val indicatorMargin: Int
    private var mIndicatorCount: Int = 0
    /**
     * Changing the count changes the measured width, so the setter requests a new layout.
     */
    var indicatorCount: Int
        get() = mIndicatorCount
        set(value) {
            mIndicatorCount = value
            requestLayout()
        }
    /**
     * Shared result buffer for evaluate, overwritten on every call.
     */
    private val rect = RectF()

    init {
        paint.style = Paint.Style.FILL
        val a = context.obtainStyledAttributes(attrs, Styleable.PagerIndicatorView)
        selectedIndicatorColor = a.getColor(
            4,
            ContextCompat.getColor(context, R.color.vidio_red)
        )
        unselectedIndicatorColor = a.getColor(
            5,
            ContextCompat.getColor(context, R.color.pager_indicator_unselected)
        )
        indicatorSize = a.getDimensionPixelSize(
            3,
            resources.getDimensionPixelSize(R.dimen.pager_indicator_size)
        )
        indicatorMargin = a.getDimensionPixelSize(
            2,
            resources.getDimensionPixelSize(R.dimen.pager_indicator_margin)
        )
        mIndicatorCount = a.getInt(
            1,
            0
        )
        val animTypeIndex = a.getInt(
            0,
            0
        )
        // Value 4 picks a random style. Values 0 to 3 map to FADE, SWAP, DROP and WORM in that
        // order. Any other value leaves FADE in place.
        if (animTypeIndex == randomTypeIndex) {
            animType = AnimType.randomAnimType()
        } else if (animTypeIndex >= 0 && animTypeIndex < AnimType.values().size) {
            animType = AnimType.values()[animTypeIndex]
        }
        // Recycling the typed array after the last read returns it to the framework; no reads may
        // follow.
        a.recycle()
    }

    /**
     * Only redraws. Nothing is clamped, so keeping the whole part below indicatorCount is up to
     * the caller.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /**
     * Linearly blends each edge of two rects (left, top, right, bottom) by fraction. Despite the
     * local names, right and bottom are blended as edges, not as sizes. The result is the shared
     * rect field, so a second call overwrites the first result.
     */
    fun evaluate(fraction: Float, startValue: RectF, endValue: RectF): RectF {
        val startX = startValue.left.toFloat()
        val endX = endValue.left.toFloat()
        val startY = startValue.top.toFloat()
        val endY = endValue.top.toFloat()
        val startWidth = startValue.right.toFloat()
        val endWidth = endValue.right.toFloat()
        val startHeight = startValue.bottom.toFloat()
        val endHeight = endValue.bottom.toFloat()
        val x = startX + (fraction * (endX - startX))
        val y = startY + (fraction * (endY - startY))
        val width = startWidth + (fraction * (endWidth - startWidth))
        val heigth = startHeight + (fraction * (endHeight - startHeight))
        rect.set(x, y, width, heigth)
        return rect
    }

    /**
     * Each style places dot i at x = margin + size/2 + i*(size + margin). This lines up with the
     * width set in onMeasure.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A count of zero or less draws nothing, which also avoids the modulo by zero below.
        if (indicatorCount <= 0) {
            return
        }

        val intProgress = progress.toInt()
        // True only when the next index wraps back below the current one. With 5 dots, intProgress
        // 4 gives 5 % 5 = 0 < 4, so the selection travels from the last dot back to the first.
        // With a single dot it is false.
        val forward = (intProgress + 1) % indicatorCount < intProgress
        val sizeWithMargin = indicatorSize + indicatorMargin
        // For non-negative progress, toInt truncates, so this fraction lies in [0, 1). For
        // example, 2.3 gives dot 2 and a fraction of 0.3.
        val dp1 = progress - intProgress
        when (animType) {
            AnimType.FADE -> {
                val nextIntProgress = (intProgress + 1) % indicatorCount
                val y = indicatorSize / 2f + indicatorMargin
                var x = indicatorSize / 2f + indicatorMargin
                // At fraction 0.25, the current dot is 25% of the way from the selected colour
                // toward the unselected one, and the next dot is 25% toward selected. The two
                // colours cross over as the fraction grows.
                val selectedColor =
                    argbEvaluator.evaluate(dp1, selectedIndicatorColor, unselectedIndicatorColor) as Int
                val unselectedColor =
                    argbEvaluator.evaluate(dp1, unselectedIndicatorColor, selectedIndicatorColor) as Int
                // When only one dot exists, the current and next dot are the same dot, and the
                // first branch (the current-dot colour) wins.
                for (i in 0..indicatorCount - 1) {
                    paint.color = unselectedIndicatorColor
                    if (i == intProgress) {
                        paint.color = selectedColor
                    } else if (i == nextIntProgress) {
                        paint.color = unselectedColor
                    }
                    canvas.drawCircle(x, y, indicatorSize / 2f, paint)
                    x += sizeWithMargin
                }
            }
            AnimType.SWAP -> {
                val startXOffset = indicatorSize / 2f + indicatorMargin
                // Starts at the centre of the last dot and walks leftward, because the loop runs
                // from the highest index down.
                var startX = width - startXOffset.toFloat()
                val y = indicatorSize / 2f + indicatorMargin
                val nextIntProgress = (intProgress + 1) % indicatorCount
                // The wrap distance equals the span between the first and last dot centres,
                // (n-1)*(size+margin). Otherwise it is a single step between neighbours.
                val distance = if (forward)
                    (width - indicatorMargin * 2 - indicatorSize).toFloat()
                else
                    (indicatorSize + indicatorMargin).toFloat()
                // Offset of the swapping pair from their resting positions
                val offset = if (forward) {
                    // Negative when wrapping, so the last dot slides left to the first slot while
                    // dot 0 slides right to the last slot. Otherwise the current dot moves right
                    // one step as the next dot moves left, and they swap at fraction 1.
                    intProgress - progress
                } else {
                    progress - intProgress
                }
                for (i in indicatorCount - 1 downTo 0) {
                    paint.color = unselectedIndicatorColor
                    when (i) {
                        intProgress -> {
                            paint.color = selectedIndicatorColor
                            canvas.drawCircle(distance * offset + startX, y, indicatorSize / 2f, paint)
                        }
                        nextIntProgress -> {
                            paint.color = unselectedIndicatorColor
                            canvas.drawCircle(startX - distance * offset, y, indicatorSize / 2f, paint)
                        }
                        else -> {
                            paint.color = unselectedIndicatorColor
                            canvas.drawCircle(startX, y, indicatorSize / 2f, paint)
                        }
                    }
                    startX -= indicatorSize + indicatorMargin
                }
            }
            // All dots are drawn unselected first. A rounded bar then covers the selected part.
            AnimType.WORM -> {
                val y = indicatorSize / 2f + indicatorMargin
                var x = indicatorSize / 2f + indicatorMargin
                paint.color = unselectedIndicatorColor
                for (i in 0..indicatorCount - 1) {
                    canvas.drawCircle(x, y, indicatorSize / 2f, paint)
                    x += sizeWithMargin
                }
                /* draw worm */
                val leftRect: RectF
                val midRect: RectF
                val rightRect: RectF
                // Wrapping: leftRect is the last dot, midRect covers the whole row from the first
                // dot to the last, and rightRect is the first dot.
                if (forward) {
                    val left = (width - indicatorMargin - indicatorSize).toFloat()
                    val right = (width - indicatorMargin).toFloat()
                    leftRect = RectF(
                        left,
                        indicatorMargin.toFloat(),
                        right,
                        (indicatorMargin + indicatorSize).toFloat()
                    )
                    midRect = RectF(
                        indicatorMargin.toFloat(),
                        indicatorMargin.toFloat(),
                        right,
                        (indicatorMargin + indicatorSize).toFloat()
                    )
                    rightRect = RectF(
                        indicatorMargin.toFloat(),
                        indicatorMargin.toFloat(),
                        (indicatorMargin + indicatorSize).toFloat(),
                        (indicatorMargin + indicatorSize).toFloat()
                    )
                } else {
                    // Left edge of the current dot. Its bottom edge, sizeWithMargin, equals margin
                    // + size, the same bottom as the other rects.
                    val left = indicatorMargin + intProgress * sizeWithMargin
                    leftRect = RectF(
                        left.toFloat(),
                        indicatorMargin.toFloat(),
                        (left + indicatorSize).toFloat(),
                        sizeWithMargin.toFloat()
                    )
                    // Stretches from the current dot's left edge to the next dot's right edge,
                    // left + 2*size + margin.
                    midRect = RectF(
                        left.toFloat(),
                        indicatorMargin.toFloat(),
                        (indicatorMargin + (left + indicatorSize * 2)).toFloat(),
                        (indicatorMargin + indicatorSize).toFloat()
                    )
                    rightRect = RectF(
                        (indicatorMargin + indicatorSize + left).toFloat(),
                        indicatorMargin.toFloat(),
                        (indicatorMargin + (left + indicatorSize * 2)).toFloat(),
                        (indicatorMargin + indicatorSize).toFloat()
                    )
                }

                // In the first half the bar grows from the current dot to cover both dots. In the
                // second half it shrinks onto the next dot. At fraction 0.25, the blend from
                // leftRect to midRect is 0.5.
                val activeRect =
                    if (dp1 < 0.5f) evaluate(dp1 * 2f, leftRect, midRect)
                    else evaluate((dp1 - 0.5f) * 2f, midRect, rightRect)

                paint.color = selectedIndicatorColor
                // A corner radius of half the dot height gives the bar round ends, so at fractions
                // 0 and 1 it looks like a plain dot.
                canvas.drawRoundRect(
                    activeRect,
                    leftRect.height() / 2,
                    leftRect.height() / 2,
                    paint
                )
            }
            AnimType.DROP -> {
                val kgNgoaiI = dp1
                var y = indicatorSize / 2f + indicatorMargin
                var x = indicatorSize / 2f + indicatorMargin
                paint.color = unselectedIndicatorColor
                for (i in 0..indicatorCount - 1) {
                    canvas.drawCircle(x, y, indicatorSize / 2f, paint)
                    x += sizeWithMargin
                }
                // The radius is size/2 at fractions 0 and 1 and size/4 at 0.5. With size 20, it
                // goes 10, then 5, then 10 again.
                val heightActive = abs(0.5f - kgNgoaiI) * (indicatorSize / 2f) + indicatorSize / 4f

                /* draw drop */
                paint.color = selectedIndicatorColor
                val xActive: Float
                // The centre of the arc is the middle of the row when wrapping. Otherwise it is
                // the midpoint between the current and next dot centres, margin + size + margin/2
                // + i*(size+margin).
                xActive = if (forward) {
                    width / 2.toFloat()
                } else {
                    indicatorMargin + indicatorSize + indicatorMargin / 2f + sizeWithMargin * intProgress.toFloat()
                }
                val yActive = indicatorMargin + indicatorSize / 2f
                val cx = xActive
                val cy = yActive
                // When wrapping, the angle 360 - 180*fraction gives +rx at 0, which is the last
                // dot's centre, and -rx at 1, which is the first dot's centre.
                val dx =
                    if (forward) {
                        val rx = (width - indicatorMargin * 2 - indicatorSize) / 2f
                        val angle = 180 * kgNgoaiI
                        rx * cos(Math.toRadians((360 - angle).toDouble()))
                    } else  {
                        // Half a step between neighbours. An angle of 180 + 180*fraction moves dx
                        // from -rx (current dot) to +rx (next dot).
                        val rx = (indicatorMargin + indicatorSize).toFloat() / 2f
                        val angle = 180 * kgNgoaiI + 180f
                        rx * cos(Math.toRadians(angle.toDouble()))
                    }


                // The sine of 180° to 360° is never positive, so the dot arcs upward on screen,
                // rising by up to (margin+size)/4 at fraction 0.5.
                val dy =
                    (indicatorMargin + indicatorSize) / 4f * sin(
                        Math.toRadians(
                            (180 + (180 * kgNgoaiI)).toDouble()
                        )
                    )
                canvas.drawCircle(
                    (cx + dx).toFloat(),
                    (cy + dy).toFloat(),
                    heightActive,
                    paint
                )
            }
        }
    }

    /**
     * With no dots, the size from super is kept as is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (indicatorCount <= 0) {
            return
        }
        // With size 8, margin 4 and 3 dots, the width is 3*8 + 4*4 = 40 and the height is 8 + 8 =
        // 16, leaving a margin around and between dots.
        val mWidth = indicatorSize * indicatorCount + indicatorMargin * (indicatorCount + 1)
        val mHeight = indicatorSize + indicatorMargin * 2
        setMeasuredDimension(mWidth, mHeight)
    }

    companion object {
        /**
         * The attribute value that selects a random style. It is one past the last enum index.
         */
        private const val randomTypeIndex = 4
    }
}
