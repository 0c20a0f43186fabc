/*
 * Draws the QR scanner overlay view into a 200x200 bitmap with native graphics and reads pixels
 * back. With no focus area set, the corner stays transparent. After setFocusArea, pixels outside
 * the rect take the scanner_overlay colour and pixels inside stay transparent.
 */
package com.pribetix.android.creator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import com.pribetix.android.R
import com.pribetix.android.tv.scanner.view.VidioQRScannerOverlayView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The TV sign-in scanner's overlay: dims the camera picture except for the code's focus area. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerOverlayTest {

    @Test
    fun dimsAllButTheFocusArea() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val overlay = VidioQRScannerOverlayView(context, Robolectric.buildAttributeSet().build())
        // Exact 200x200 measure specs plus the matching layout make the view's bounds equal the
        // bitmap, so pixel coordinates line up with view coordinates.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        overlay.layout(0, 0, 200, 200)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(bitmap))
        // Before any focus area exists, the overlay leaves this corner untouched.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10))

        overlay.setFocusArea(Rect(50, 50, 150, 150))
        // Redrawn onto the same bitmap. (10,10) lies outside the 50–150 square and (100,100) is
        // its centre.
        overlay.draw(Canvas(bitmap))
        assertEquals(ContextCompat.getColor(context, R.color.scanner_overlay), bitmap.getPixel(10, 10))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 100))
    }
}
