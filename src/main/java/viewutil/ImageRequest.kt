package viewutil

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/** Loads a picture (a URL or a picked Uri) into [view]; nothing is loaded without one. */
class ImageRequest(private val view: ImageView, private val source: Any?) {
    private var placeholder = 0

    /** The drawable shown until the picture loads, and when there is none. */
    fun placeholder(resId: Int) = apply { placeholder = resId }

    fun loadAsAvatar() = load()

    fun loadAsCover() = load()

    fun start() = load()

    fun load() {
        val picasso = Picasso.with(view.context)
        if (placeholder != 0) view.setImageResource(placeholder)
        when (source) {
            is Uri -> picasso.load(source).fit().centerCrop().withPlaceholder().into(view)
            is String -> if (source.isNotBlank()) picasso.load(source).fit().centerCrop().withPlaceholder().into(view)
        }
    }

    private fun RequestCreator.withPlaceholder(): RequestCreator =
        if (this@ImageRequest.placeholder != 0) this.placeholder(this@ImageRequest.placeholder) else this
}

fun ImageView.loadImage(url: String?) = ImageRequest(this, url)

fun Resources.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
