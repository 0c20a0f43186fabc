/*
 * Reports the size of the current display in pixels, taken from the context's display metrics, as
 * a Resolution.
 */
package com.jalsafen.vidioplayer.internal.utils

import android.content.Context

import com.jalsafen.vidioplayer.internal.Resolution

class ScreenSizeUtil(val context: Context) {

    fun getScreenSize(): Resolution {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        return Resolution(screenWidth, screenHeight)
    }
}
