package com.jalsafen.vidioplayer.internal

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener

/** Collects playback statistics while a video plays. */
internal interface PlayerStatsListener {
    fun stop()
}

/** Keeps media3's playback statistics for the player; stop() ends the session and logs its totals. */
internal class PlayerStatsListenerImpl(
    player: ExoPlayer,
    private val statsListener: PlaybackStatsListener = PlaybackStatsListener(false, null),
) : PlayerStatsListener {
    init {
        player.addAnalyticsListener(statsListener)
    }

    override fun stop() {
        val stats = statsListener.combinedPlaybackStats
        VidioPlayerLogger.i("Playback stats: play time ${stats.totalPlayTimeMs} ms, rebuffers ${stats.totalRebufferCount}")
    }

    fun interface Factory {
        fun create(player: ExoPlayer): PlayerStatsListenerImpl
    }
}
