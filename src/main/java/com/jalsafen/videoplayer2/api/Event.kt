/*
 * Groups what the player reports into one closed hierarchy: metadata (quality, subtitle, MIME
 * type, network samples), ad lifecycle steps and seek sources. Because every branch is sealed, a
 * `when` over a branch can cover every case without an else.
 */
package com.jalsafen.videoplayer2.api

/**
 * What the player reports to its [KmkPlayerEventListener]s.
 */
sealed class Event {
    sealed class Meta : Event() {
        data class BitrateChanged(val videoQuality: VideoQuality) : Meta()

        data class SubtitleChanged(val language: String, val isActive: Boolean) : Meta()

        data class VideoMimeTypeKnown(val mimeType: String) : Meta()

        sealed class Network : Meta() {
            /**
             * Built from each bandwidth meter sample, whose elapsed time arrives as an Int and is
             * widened to Long here.
             */
            data class BandwidthSample(val bytesTransferred: Long, val elapsedMs: Long, val bitrateEstimate: Long) : Network()
        }
    }

    sealed class Ad : Event() {
        data class Requested(val url: String) : Ad()

        /**
         * Holds the IMA ad's skippable flag and skip offset, read when the ad reports LOADED.
         */
        data class Loaded(val isSkippable: Boolean, val skipTimeOffset: Double) : Ad()

        data class Started(val duration: Double) : Ad()

        object FirstQuartile : Ad()

        object MidPoint : Ad()

        object ThirdQuartile : Ad()

        object Skipped : Ad()

        object Completed : Ad()

        data class Error(val code: Int, val message: String) : Ad()
    }

    sealed class Video : Event() {
        /** What a seek came from: the player view's rewind and forward controls. */
        enum class SeekSource { Button }
    }

    sealed class VideoQuality {
        object Auto : VideoQuality()

        data class Fixed(val bitrate: Int, val desc: String) : VideoQuality()
    }
}
