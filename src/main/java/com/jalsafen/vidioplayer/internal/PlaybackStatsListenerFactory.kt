/*
 * Builds a new stats listener that keeps no history and has no callback.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.exoplayer.analytics.PlaybackStatsListener

class PlaybackStatsListenerFactory {
    fun create(): PlaybackStatsListener {
        return PlaybackStatsListener(false, null)
    }
}
