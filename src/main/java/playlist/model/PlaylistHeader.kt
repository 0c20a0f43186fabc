package playlist.model

/** The header of the playlist a video is watched in: its title and picture. */
class PlaylistHeader(private val title: String, private val imageUrl: String) {
    fun title(): String = title

    fun imageUrl(): String = imageUrl
}
