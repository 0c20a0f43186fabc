package com.pribetix.android.v3.watch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/** A countdown ring: the part of the circle still to run, drawn in its colour and width. */
class CircularCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    /** What is left to run, from 1 (all) to 0. */
    var progress: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    /** [color]: a colour resource. */
    fun setCircleColor(color: Int) {
        paint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setCircleWidth(width: Float) {
        paint.strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, -90f, 360f * progress, false, paint)
    }
}
