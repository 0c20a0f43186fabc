package com.jalsafen.vidioplayer.api

/** Selects the player's video and subtitle tracks. */
interface TrackController {
    val selectedVideoTrack: MediaTrack

    fun clearAllSelectionTrack()

    /** A track offered in a menu: the default entry (Auto/Off) or a value with its id. */
    sealed class MediaTrack {
        abstract val name: String
        abstract val type: TrackType

        data class Default(override val name: String, override val type: TrackType) : MediaTrack()

        data class Value(val id: Int, override val name: String, override val type: TrackType) : MediaTrack()
    }

    enum class TrackType { Video, Subtitle }
}
