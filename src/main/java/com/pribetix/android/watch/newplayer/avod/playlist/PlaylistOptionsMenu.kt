package com.pribetix.android.watch.newplayer.avod.playlist

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.pribetix.domain.entity.Playlist
import com.pribetix.domain.entity.PlaylistItem

/** The playlist's choices as a pick-one list, the selected one checked; a pick is handed to [onClick]. */
class PlaylistOptionsMenu(
    private val context: Context,
    private val playlist: Playlist,
    private val onClick: (PlaylistItem) -> Unit,
) {
    private var selectedId: Long? = null

    fun select(id: Long) {
        selectedId = id
    }

    fun show() {
        val items = playlist.items()
        AlertDialog.Builder(context)
            .setSingleChoiceItems(items.map { it.title() }.toTypedArray(), items.indexOfFirst { it.id() == selectedId }) { dialog, which ->
                onClick(items[which])
                dialog.dismiss()
            }
            .show()
    }
}
