/*
 * Reduces ExoPlayer's play-when-ready flag, player state and ad flag to a simpler State, testing
 * the cases in a fixed order.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.Player

internal data class PlaybackState(
    val playWhenReady: Boolean = false,
    val playerState: Int,
    val isPlayingAd: Boolean = false,
) {

    val value: State get() = state

    /**
     * Recomputed on every read. Order matters: playWhenReady false with STATE_READY and no ad
     * gives PAUSE, while any non-idle state during an ad falls through to UNHANDLED.
     */
    private val state: State
        get() = when {
            playbackResumed() -> State.RESUME
            playbackPaused() -> State.PAUSE
            playbackCompleted() -> State.COMPLETED
            playbackBuffering() -> State.BUFFERING
            playbackIdle() -> State.IDLE
            else -> State.UNHANDLED
        }

    private fun playbackResumed(): Boolean {
        return playWhenReady &&
                playerState == Player.STATE_READY &&
                !isPlayingAd
    }

    private fun playbackPaused(): Boolean {
        return !playWhenReady &&
                playerState == Player.STATE_READY &&
                !isPlayingAd
    }

    private fun playbackCompleted(): Boolean {
        return playerState == Player.STATE_ENDED &&
                !isPlayingAd
    }

    private fun playbackBuffering(): Boolean {
        return playerState == Player.STATE_BUFFERING &&
                !isPlayingAd
    }

    /**
     * No ad check here, so IDLE is reported even while an ad plays.
     */
    private fun playbackIdle(): Boolean {
        return playerState == Player.STATE_IDLE
    }

    internal enum class State {
        RESUME,
        PAUSE,
        BUFFERING,
        COMPLETED,
        IDLE,
        UNHANDLED,
    }
}
