/*
 * Shows the current playlist's name with a dropdown arrow and opens a picker of playlist options
 * when tapped. initialize must run first: it styles the label and creates the controller that
 * shows the picker and reports the chosen option through onSelected. updatePlaylist then keeps the
 * label text and the controller's selection in step, and showOptions only reveals the view once a
 * controller exists.
 */
package com.pribetix.android.watch.newplayer.vod.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import catalog.Playlist
import catalog.PlaylistOption
import com.pribetix.android.R
import databinding.PlaylistOptionsViewBinding
import playlists.PlaylistOptionsController

class PlaylistOptionsView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PlaylistOptionsViewBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    // Stays null until initialize, so both the picker tap and the selection update do nothing
    // before then.
    private var controller: PlaylistOptionsController? = null

    // Without a controller the view stays as it is, so it is not shown without a working picker.
    fun showOptions() {
        if (controller != null) {
            visibility = View.VISIBLE
        }
    }

    init {
        addView(binding.root)
    }

    fun initialize(playlist: Playlist, onSelected: (PlaylistOption) -> Unit) {
        val playlistName = binding.playlistName
        // Puts the dropdown icon at the end of the name, with the medium_padding dimension between
        // the text and the icon.
        playlistName.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_dropdown_24, 0
        )
        playlistName.compoundDrawablePadding =
                playlistName.context.resources.getDimensionPixelSize(
                    R.dimen.medium_padding
                )

        // Each initialize call creates a new controller and replaces the previous one, along with
        // its callback.
        controller = PlaylistOptionsController(context, playlist) { onSelected(it) }

        binding.playlistName.setOnClickListener {
            controller?.showPicker()
        }
    }

    fun updatePlaylist(playlist: PlaylistOption) {
        // The label is updated even when the controller is still null.
        binding.playlistName.text = playlist.title
        controller?.setSelected(playlist.id)
    }
}
