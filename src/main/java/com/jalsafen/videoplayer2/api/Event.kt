package com.jalsafen.videoplayer2.api

/**
 * What the player reports to its [KmkPlayerEventListener]s.
 */
sealed class Event {
    sealed class Meta : Event() {
        data class BitrateChanged(val videoQuality: VideoQuality) : Meta()

        data class SubtitleChanged(val language: String, val isActive: Boolean) : Meta()
    }

    sealed class VideoQuality {
        object Auto : VideoQuality()

        data class Fixed(val bitrate: Int, val desc: String) : VideoQuality()
    }
}
