package com.jalsafen.vidioplayer.api

/** Selects the player's video and subtitle tracks. */
interface TrackController {
    val selectedVideoTrack: MediaTrack

    fun clearAllSelectionTrack()

    /** The subtitle chosen for the video; null when none was chosen. */
    fun getSelectedSubtitleTrack(): Track?

    /** The video's subtitles. */
    fun getSubtitlesTrack(): List<Track.Subtitle>

    /** Chooses a subtitle, or turns subtitles off, for the video. */
    fun initializeSubtitle(track: Track)

    /** A track offered in a menu: the default entry (Auto/Off) or a value with its id. */
    sealed class MediaTrack {
        abstract val name: String
        abstract val type: TrackType

        data class Default(override val name: String, override val type: TrackType) : MediaTrack()

        data class Value(val id: Int, override val name: String, override val type: TrackType) : MediaTrack()
    }

    enum class TrackType { Video, Subtitle }
}
