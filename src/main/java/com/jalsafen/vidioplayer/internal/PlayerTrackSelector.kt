package com.jalsafen.vidioplayer.internal

/** The video tracks the player can select. */
internal interface PlayerTrackSelector {
    fun getVideoTracks(): List<Track.Video>

    sealed class Track {
        abstract val label: String

        data class Video(
            override val label: String,
            val width: Int,
            val height: Int,
            val isVerticalContent: Boolean,
            val isSupportedBitrate: Boolean,
        ) : Track()
    }
}
