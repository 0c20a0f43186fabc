/*
 * Renders a playlist header with a title, an optional image and two visual states, and forwards
 * taps on its container to a caller-supplied listener. bindHeader sets the title and image and
 * then always puts the header into the expanded state. showExpanded and showCollapsed each switch
 * which of the two icons is shown and set the container's background colour, so calling either one
 * fully replaces the other's look.
 */
package com.pribetix.android.watch.newplayer.vod.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.preference.b_2
import com.pribetix.android.R
import com.pribetix.common.ui.ImageRequestBuilder
import databinding.PlaylistHeaderViewBinding
import playlists.PlaylistState.Header.PlaylistHeaderModel

class PlaylistHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PlaylistHeaderViewBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    companion object {
        const val defaultValue = 0
    }

    init {
        addView(binding.root)
    }

    /**
     * Shows the expand icon, hides the close icon and uses the uiBackground5 colour.
     */
    fun showExpanded() {
        binding.ivAllEpisodeExpand.visibility = View.VISIBLE
        binding.iconClose.visibility = View.GONE
        binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.uiBackground5))
    }

    /**
     * The reverse of showExpanded: the close icon is shown and the background becomes
     * uiBackground2.
     */
    fun showCollapsed() {
        binding.ivAllEpisodeExpand.visibility = View.GONE
        binding.iconClose.visibility = View.VISIBLE
        binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.uiBackground2))
    }

    fun bindHeader(playlistHeader: PlaylistHeaderModel) {
        binding.tvCollectionName.text = playlistHeader.title
        binding.playlistImage.apply {
            // A URL that is empty or only whitespace hides the image and starts no request;
            // otherwise the view is shown and loads with a collection placeholder.
            val hasImage = playlistHeader.imageUrl.isNotBlank()
            visibility = if (hasImage) View.VISIBLE else View.GONE
            if (hasImage) {
                val request: ImageRequestBuilder = b_2.g(this, playlistHeader.imageUrl)
                request.placeholder(R.drawable.ic_collection)
                // The loaded callback sets the image view visible again once the image arrives.
                request.onLoaded { visibility = View.VISIBLE }
                request.load()
            }
        }
        // Each bind resets the header to the expanded state, whatever state it was in before.
        showExpanded()
    }

    fun setOnHeaderClick(listener: () -> Unit) {
        // A view holds one click listener, so each call replaces the previous listener.
        binding.container.setOnClickListener { listener() }
    }
}
