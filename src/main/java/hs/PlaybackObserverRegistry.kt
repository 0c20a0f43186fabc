package hs

/** The observers of a playback: started when a video is served, stopped when it stops. */
interface PlaybackObserverRegistry {
    fun start()

    fun stop()

    fun interface Factory {
        fun create(): PlaybackObserverRegistry
    }
}
