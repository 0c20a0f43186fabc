package com.jalsafen.vidioplayer.api

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.jalsafen.vidioplayer.internal.ProgressData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge

interface VidioPlayer : MainVidioPlayer {
    /**
     * The callback receives two Int values. Detach it with removeSizeChangeListener.
     */
    fun listenToSizeChange(onSizeChange: (Int, Int) -> Unit)

    fun removeSizeChangeListener()

    fun setLogEnable(isEnable: Boolean)

    fun getProgressData(atPosition: Long): ProgressData

    fun stopAndReset()

    /** The player's events, with each playback error of the media3 player as [Event.Video.Error]. */
    val eventFlow: Flow<Event>
        get() = merge(getEvent(), callbackFlow {
            val listener = object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    trySend(Event.Video.Error(error))
                }
            }
            addListener(listener)
            awaitClose { removeListener(listener) }
        })
}

/**
 * The media3 player's state (Player.STATE_*). An extension, as the player class inherits
 * the media3 getter of the same JVM name.
 */
val VidioPlayer.playbackState: Int
    get() = (this as Player).playbackState
