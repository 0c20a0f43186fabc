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

    /** An ad's progress, as the player's ad handlers hear it. */
    sealed class Ad : Event() {
        data class Started(val isAudioAd: Boolean) : Ad()
        object Completed : Ad()
        object Skipped : Ad()
        object AllAdsCompleted : Ad()
        object ContentResumedAfterAds : Ad()
        data class Error(val message: String) : Ad()
    }

    /** The video's playback, as the media3 player reports it. */
    sealed class Video : Event() {
        data class Error(val throwable: Throwable) : Video()
    }
}
