package com.jalsafen.vidioplayer.api

import androidx.media3.common.TrackGroup

/** A subtitle choice: one of the stream's text tracks, or subtitles off. */
sealed class Track {
    abstract val label: String
    abstract val language: String?

    object Off : Track() {
        override val label = DefaultTrack.TRACK_OFF
        override val language: String? = null
    }

    data class Subtitle(
        override val label: String,
        override val language: String?,
        val group: TrackGroup,
        val index: Int,
    ) : Track()
}
