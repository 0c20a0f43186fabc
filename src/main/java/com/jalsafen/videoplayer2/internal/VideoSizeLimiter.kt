/*
 * Inclusive height cap: with maxHeight 720, 720 passes and 721 fails.
 */
package com.jalsafen.videoplayer2.internal

internal data class VideoSizeLimiter(
    private val maxHeight: Int
) {
    fun isWithinLimit(height: Int): Boolean = height <= maxHeight
}
