/*
 * Fetches drawables and colours through the AndroidX resource helpers with a null theme, tints
 * drawables, and converts density-independent pixels to pixels.
 */
package com.pribetix.common.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Drawable helpers. */
object DrawableUtils {
    /** Tints [drawable] with the colour [colorRes]. */
    fun tint(drawable: Drawable, resources: Resources, colorRes: Int) {
        // Wrapping, then mutating, gives the drawable its own state, so the tint does not carry
        // over to other drawables loaded from the same resource.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), ResourcesCompat.getColor(resources, colorRes, null))
    }

    /** The pill-shaped text input layout's background, colours and sizes. */
    fun getDrawable(resources: Resources, id: Int): Drawable? = ResourcesCompat.getDrawable(resources, id, null)

    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)

    /**
     * Scales by the display density and keeps the fraction: 8dp at density 2.0 gives 16f pixels.
     */
    fun dpToPx(resources: Resources, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
