package ow

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Colours and drawables of the app's resources (no theme); resource id 0 gives no drawable. */
object ResourceCompat {
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)

    fun getDrawable(resources: Resources, id: Int): Drawable? =
        if (id == 0) null else ResourcesCompat.getDrawable(resources, id, null)
}
