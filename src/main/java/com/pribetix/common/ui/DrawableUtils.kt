package com.pribetix.common.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Drawable helpers. */
object DrawableUtils {
    /** Tints [drawable] with the colour [colorRes]. */
    fun tint(drawable: Drawable, resources: Resources, colorRes: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), ResourcesCompat.getColor(resources, colorRes, null))
    }
}
