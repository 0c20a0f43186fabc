package com.pribetix.chat.util

import android.graphics.Outline
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/** Shows an image (by its Uri) in a view; the request returned shapes it. */
object ImageLoader {
    fun load(view: ImageView, uri: Uri): ImageRequest {
        view.setImageURI(uri)
        return ImageRequest(view)
    }

    /** A request for the image at [url] into [view]; [UrlRequest.load] starts it. */
    fun create(view: ImageView, url: String): UrlRequest = UrlRequest(view, url)

    class UrlRequest(private val view: ImageView, private val url: String) {
        private var placeholder = 0

        fun placeholder(@DrawableRes id: Int): UrlRequest {
            placeholder = id
            return this
        }

        /** A blank URL shows the placeholder. */
        fun load() {
            val request = Picasso.with(view.context).load(url.ifBlank { null })
            if (placeholder != 0) request.placeholder(placeholder)
            request.into(view)
        }

        fun loadRounded(radius: Float) {
            ImageRequest(view).roundCorners(radius)
            load()
        }
    }

    class ImageRequest(private val view: ImageView) {
        /** Clips the view to corners of [radius] px. */
        fun roundCorners(radius: Float): ImageRequest {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            view.clipToOutline = true
            return this
        }
    }
}
