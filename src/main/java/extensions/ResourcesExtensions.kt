/*
 * Reads colors and drawables through ResourcesCompat with a null theme, so callers need no
 * API-level checks.
 */
package extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

fun Resources.getColorCompat(id: Int): Int = ResourcesCompat.getColor(this, id, null)

fun Resources.getDrawableCompat(id: Int): Drawable? = ResourcesCompat.getDrawable(this, id, null)
