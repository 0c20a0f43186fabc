/*
 * Moshi adapter that reads a PlaylistHeaderMetaResponse into PlaylistHeaderMeta, copying
 * showPlaylists and taking the selected playlist's id, or null when none is selected; serializing
 * throws UnsupportedOperationException.
 */
package com.pribetix.platform.common.meta

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.pribetix.android.api.model.PlaylistHeaderMetaResponse
import domain.PlaylistHeaderMeta

internal class PlaylistHeaderMetaJsonAdapter {
    @FromJson
    fun playlistHeaderMetaFromJson(response: PlaylistHeaderMetaResponse) = PlaylistHeaderMeta(
        playlists = response.showPlaylists,
        selectedPlaylistId = response.selectedPlaylist?.id
    )

    @ToJson
    fun playlistHeaderMetaToJson(meta: PlaylistHeaderMeta): PlaylistHeaderMetaResponse {
        throw UnsupportedOperationException()
    }
}
