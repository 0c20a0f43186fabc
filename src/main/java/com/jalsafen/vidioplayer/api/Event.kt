package com.jalsafen.vidioplayer.api

/** An event the player reports through its event flow. */
sealed class Event {
    /** The quality being played: Auto, or a fixed track with its bitrate and label. */
    sealed class VideoQuality {
        object Auto : VideoQuality() {
            const val label = DefaultTrack.TRACK_AUTO
        }

        data class Fixed(val bitrate: Int, val label: String, val isSupportedBitrate: Boolean) : VideoQuality()
    }
}
