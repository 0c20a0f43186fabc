package theme

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The colour themes the server gives packages. */
object ColorThemes {
    /** A package's colour; [color] is its ARGB value. */
    @Parcelize
    data class ColorTheme(val color: Int) : Parcelable

    /** The theme of a "#rrggbb" value; a missing or unreadable one gives white. */
    fun of(value: String?): ColorTheme =
        ColorTheme(value?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.WHITE)
}
