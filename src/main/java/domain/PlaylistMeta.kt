package domain

/** What kind a playlist really is, as the server's meta says ("" when it does not say). */
data class PlaylistActualTypeMeta(val actualType: String)

/** Whether a content page shows its playlists, and which one is selected. */
data class PlaylistHeaderMeta(val playlists: Boolean, val selectedPlaylistId: Int?)
