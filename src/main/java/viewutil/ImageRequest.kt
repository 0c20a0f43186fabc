package viewutil

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Loads a picture (a URL or a picked Uri) into [view]; nothing is loaded without one. */
class ImageRequest(private val view: ImageView, private val source: Any?) {
    fun loadAsAvatar() = load()

    fun loadAsCover() = load()

    fun start() = load()

    private fun load() {
        val picasso = Picasso.with(view.context)
        when (source) {
            is Uri -> picasso.load(source).fit().centerCrop().into(view)
            is String -> if (source.isNotBlank()) picasso.load(source).fit().centerCrop().into(view)
        }
    }
}

fun ImageView.loadImage(url: String?) = ImageRequest(this, url)

fun Resources.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
