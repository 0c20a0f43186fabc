package hs

/** Starts and stops every observer registered for a playback, in order. */
class PlaybackObserverRegistryImpl(private val observers: List<PlaybackObserverRegistry>) : PlaybackObserverRegistry {
    override fun start() = observers.forEach { it.start() }

    override fun stop() = observers.forEach { it.stop() }
}
