/*
 * inflate creates the layout against an optional parent, adds it on request, and keeps its root
 * and one text view.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The playlist picker's views (R.layout.playlist_options). */
class PlaylistOptionsBinding private constructor(
    private val rootView: View,
    @JvmField val tvTitleSelected: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlaylistOptionsBinding {
            val root = inflater.inflate(R.layout.playlist_options, parent, false)
            // When parent is null, ?. skips addView, so attachToParent true still returns a
            // detached root.
            if (attachToParent) parent?.addView(root)
            // If the layout has no tv_title_selected id, !! throws NullPointerException.
            return PlaylistOptionsBinding(root, root.findViewById(R.id.tv_title_selected)!!)
        }
    }
}
