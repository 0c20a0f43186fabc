/*
 * inflate creates the layout against an optional parent and adds it on request. It hands the root
 * and each found view to the private constructor.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The playlist header's views (R.layout.playlist_header). */
class PlaylistHeaderBinding private constructor(
    private val rootView: View,
    @JvmField val layoutHeader: View,
    @JvmField val playlistImage: ImageView,
    @JvmField val tvTitlePlaylist: TextView,
    @JvmField val ivAllEpisodeExpand: View,
    @JvmField val iconClose: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlaylistHeaderBinding {
            // parent only sets the type of the root's layout params. The root is added on the next
            // line, and not at all when parent is null.
            val root = inflater.inflate(R.layout.playlist_header, parent, false)
            if (attachToParent) parent?.addView(root)
            // Each !! throws NullPointerException for an id the layout lacks, which ends inflate
            // before any field is set.
            return PlaylistHeaderBinding(root, root.findViewById(R.id.layout_header)!!, root.findViewById(R.id.playlist_image)!!,
                root.findViewById(R.id.tv_title_playlist)!!, root.findViewById(R.id.iv_all_episode_expand)!!,
                root.findViewById(R.id.icon_close)!!)
        }
    }
}
