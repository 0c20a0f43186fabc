package com.jalsafen.vidioplayer.internal

/** The video heights the track selection may pick for the video being played. */
internal interface VideoSizeLimiter {
    /** Inclusive: with a limit of 720, height 720 passes and 1080 does not. */
    fun isWithinLimit(height: Int): Boolean
}
