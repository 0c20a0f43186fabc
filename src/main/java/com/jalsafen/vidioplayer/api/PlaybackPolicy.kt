package com.jalsafen.vidioplayer.api

/** What the app allows the player to do. */
interface PlaybackPolicy {
    fun isInStreamAdsEnabled(): Boolean
}
