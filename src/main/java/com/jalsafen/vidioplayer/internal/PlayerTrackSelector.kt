/*
 * Declares how the player's video tracks are listed and how the one now playing is found, each
 * described as a Track.Video.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.common.Tracks

/** The video tracks the player can select. */
interface PlayerTrackSelector {
    fun getVideoTracks(): List<Track.Video>

    fun getSelectedVideo(tracks: Tracks): Track.Video?

    sealed class Track {
        abstract val label: String

        data class Video(
            override val label: String,
            val width: Int,
            val height: Int,
            val bitrate: Int,
            val isVerticalContent: Boolean,
            val isSupportedBitrate: Boolean,
        ) : Track()
    }
}
