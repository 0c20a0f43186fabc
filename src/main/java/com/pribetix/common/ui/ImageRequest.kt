package com.pribetix.common.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/** Loads the image at [url] and puts it at the start of [view]'s text. */
class ImageRequest(private val view: TextView, private val url: String) {
    // Picasso holds targets weakly: the view keeps this one for as long as it lives.
    private val target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) =
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(BitmapDrawable(view.resources, bitmap), null, null, null)

        override fun onBitmapFailed(errorDrawable: Drawable?) = Unit

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
    }

    fun load() {
        view.tag = target
        Picasso.with(view.context).load(url).into(target)
    }
}
