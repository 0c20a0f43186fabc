package ur

/** Starts the tracking of a video's playback events (b) and stops it (c). */
interface TrackEventStarter {
    fun b(id: Long, url: String)

    fun c()

    fun interface Factory {
        fun create(): TrackEventStarter
    }
}
