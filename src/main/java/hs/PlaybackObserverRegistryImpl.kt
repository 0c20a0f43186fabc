package hs

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.TrackSelector

/** Starts and stops every observer registered for a playback, in order. */
class PlaybackObserverRegistryImpl(private val observers: List<PlaybackObserverRegistry>) : PlaybackObserverRegistry {
    override fun start() = observers.forEach { it.start() }

    override fun stop() = observers.forEach { it.stop() }

    /** Makes the registry of a player's observers, which watch the player and its track selector. */
    fun interface Factory {
        fun create(player: ExoPlayer, trackSelector: TrackSelector): PlaybackObserverRegistryImpl
    }
}
