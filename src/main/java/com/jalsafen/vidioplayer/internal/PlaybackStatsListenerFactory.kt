package com.jalsafen.vidioplayer.internal

import t6.q2_2

/**
 * Builds a new instance on every call; nothing is cached.
 */
class PlaybackStatsListenerFactory {
    fun create(): q2_2 {
        return q2_2()
    }
}
