package ur

import com.jalsafen.vidioplayer.api.Video

/** Calls back (e) with the video when its ads must be stopped by force; f stops watching. */
interface ForceStopAdsHandler {
    fun e(onForceStop: (Video) -> Unit)

    fun f()

    fun interface Factory {
        fun create(): ForceStopAdsHandler
    }
}
