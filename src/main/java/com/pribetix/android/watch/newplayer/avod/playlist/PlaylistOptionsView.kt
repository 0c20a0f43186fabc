/*
 * Shows the title of the selected playlist item with a dropdown icon, backed by a
 * PlaylistOptionsMenu. Until setupMenu has created the menu, showIfMenuReady does nothing and
 * bindSelected only sets the title.
 */
package com.pribetix.android.watch.newplayer.avod.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pribetix.android.R
import com.pribetix.android.databinding.PlaylistOptionsBinding
import com.pribetix.domain.entity.Playlist
import com.pribetix.domain.entity.PlaylistItem

class PlaylistOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = -1
) : FrameLayout(
    context,
    attrs,
    defStyle
) {

    private val binding = PlaylistOptionsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is null until setupMenu runs, and the other methods check it before use.
     */
    private var optionsMenu: PlaylistOptionsMenu? = null

    /**
     * This only ever shows the view. It never hides it, even when no menu exists.
     */
    fun showIfMenuReady() {
        if (optionsMenu != null) {
            isVisible = true
        }
    }

    fun setupMenu(playlist: Playlist, onClick: (PlaylistItem) -> Unit) {
        // The dropdown icon goes in the end (right) drawable slot, and the other slots are
        // cleared.
        binding.tvTitleSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_24, 0)
        val drawablePadding = binding.tvTitleSelected
            .context.resources
            .getDimensionPixelSize(R.dimen.medium_padding)
        binding.tvTitleSelected.compoundDrawablePadding = drawablePadding
        // Calling setupMenu again replaces the menu, and the title's click listener then opens the
        // new one.
        optionsMenu = PlaylistOptionsMenu(context, playlist) { onClick(it) }
        binding.tvTitleSelected.setOnClickListener { optionsMenu?.show() }
    }

    fun bindSelected(playlist: PlaylistItem) {
        binding.tvTitleSelected.text = playlist.title()
        // When no menu exists yet, the select call is skipped and only the title text changes.
        optionsMenu?.select(playlist.id())
    }
}
