/*
 * Dims the whole view except a rounded window over the focus area. Nothing is drawn until
 * setFocusArea stores a rectangle and calls invalidate to trigger a redraw.
 */
package com.pribetix.android.tv.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pribetix.android.R

class VidioQRScannerOverlayView(context: Context, attrs: AttributeSet) : View(context, attrs) {
  private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * While this is null, onDraw leaves the view fully transparent.
   */
  private var focusArea: Rect? = null

  init {
    backgroundPaint.color = ContextCompat.getColor(this.context, R.color.scanner_overlay)
    clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  fun setFocusArea(focusArea: Rect) {
    this.focusArea = focusArea
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    focusArea?.let {
      canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
      // The CLEAR mode erases the tint just drawn inside this rounded rectangle, with 32px corner
      // radii, so whatever lies beneath shows through the hole.
      canvas.drawRoundRect(
        it.left.toFloat(),
        it.top.toFloat(),
        it.right.toFloat(),
        it.bottom.toFloat(),
        32f,
        32f,
        clearPaint
      )
    }
  }
}
