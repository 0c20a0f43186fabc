package com.jalsafen.vidioplayer.internal

import com.jalsafen.vidioplayer.api.CurrentVideoHolder
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy

/**
 * A video held to L3 plays at most the config's maximum height; other videos, or no maximum, have
 * no limit. The video is read from the holder at each check, so the limit follows the video served.
 */
internal class VideoSizeLimiterImpl(
    private val config: VidioPlayerConfig,
    private val forcedToL3Policy: ForcedToL3Policy,
    private val currentVideoHolder: CurrentVideoHolder,
) : VideoSizeLimiter {
    override fun isWithinLimit(height: Int): Boolean {
        val maxHeight = config.maxVideoHeight ?: return true
        return !forcedToL3Policy.shouldForceToL3(currentVideoHolder.value) || height <= maxHeight
    }

    fun interface Factory {
        fun create(currentVideoHolder: CurrentVideoHolder): VideoSizeLimiterImpl
    }
}
