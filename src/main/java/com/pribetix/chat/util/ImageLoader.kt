package com.pribetix.chat.util

import android.graphics.Outline
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** Shows an image (by its Uri) in a view; the request returned shapes it. */
object ImageLoader {
    fun load(view: ImageView, uri: Uri): ImageRequest {
        view.setImageURI(uri)
        return ImageRequest(view)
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
