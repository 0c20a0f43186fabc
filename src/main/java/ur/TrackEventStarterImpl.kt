package ur

import com.jalsafen.vidioplayer.internal.VidioPlayerLogger

/**
 * Stands in for the playback-analytics tracking a served video starts (its SDK is not served):
 * it keeps the video being tracked and writes the start and stop to the player's log.
 */
class TrackEventStarterImpl : TrackEventStarter {
    var trackedUrl: String? = null
        private set

    override fun b(id: Long, url: String) {
        trackedUrl = url
        VidioPlayerLogger.i("Tracking playback of video $id")
    }

    override fun c() {
        trackedUrl?.let { VidioPlayerLogger.i("Stopped tracking playback of $it") }
        trackedUrl = null
    }
}
