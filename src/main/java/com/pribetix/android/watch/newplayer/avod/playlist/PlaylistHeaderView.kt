/*
 * Shows a playlist header row with its title and image, which switches between an expanded look
 * and a collapsed look. bindPlaylistHeader fills the title and starts the image load. It then
 * always resets the row to the expanded look, which the caller can later switch with the two show
 * methods. Header taps go through a HeaderClickListener wrapping the caller's block.
 */
package com.pribetix.android.watch.newplayer.avod.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pribetix.android.R
import com.pribetix.android.databinding.PlaylistHeaderBinding
import com.pribetix.chat.util.ImageLoader
import playlist.model.PlaylistHeader

class PlaylistHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = -1
) : FrameLayout(
    context,
    attributeSet,
    defStyle
) {

    private val binding = PlaylistHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * In the expanded look the expand icon is shown, the close icon is hidden and the header
     * background is backgroundPlaylistHeader.
     */
    fun showExpandedHeader() {
        binding.ivAllEpisodeExpand.isVisible = true
        binding.iconClose.isVisible = false
        binding.layoutHeader.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.backgroundPlaylistHeader
            )
        )
    }

    /**
     * This mirrors showExpandedHeader: the close icon is shown, the expand icon is hidden and the
     * background is uiBackground2.
     */
    fun showCollapsedHeader() {
        binding.ivAllEpisodeExpand.isVisible = false
        binding.iconClose.isVisible = true
        binding.layoutHeader.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.uiBackground2
            )
        )
    }

    fun setOnHeaderClickListener(block: () -> Unit) {
        // Each call replaces the header's previous click listener.
        binding.layoutHeader.setOnClickListener(HeaderClickListener(block))
    }

    fun bindPlaylistHeader(playlistHeader: PlaylistHeader) {
        binding.tvTitlePlaylist.text = playlistHeader.title()
        val imageRequest = ImageLoader.create(binding.playlistImage, playlistHeader.imageUrl())
        // The placeholder is set on the request before load() so it applies to this load.
        imageRequest.placeholder(R.drawable.ic_collection)
        imageRequest.load()
        // Every bind resets the header to the expanded look, whatever state it was in before.
        showExpandedHeader()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
