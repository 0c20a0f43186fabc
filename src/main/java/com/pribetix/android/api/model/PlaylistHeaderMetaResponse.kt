/*
 * Playlist header JSON: an optional selected playlist plus a show_playlists flag that defaults to
 * false.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistHeaderMetaResponse(
    @Json(name = "selected_playlist")
    val selectedPlaylist: SelectedPlaylistResponse?,
    @Json(name = "show_playlists")
    val showPlaylists: Boolean = false
)
