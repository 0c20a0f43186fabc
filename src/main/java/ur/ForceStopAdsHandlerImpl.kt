package ur

import com.jalsafen.vidioplayer.api.Video

/**
 * Keeps the callback of the served video while it is watched. A forced stop of its ads comes from
 * the ads SDK, whose stand-in serves no ads, so none is raised here.
 */
class ForceStopAdsHandlerImpl : ForceStopAdsHandler {
    private var onForceStop: ((Video) -> Unit)? = null

    override fun e(onForceStop: (Video) -> Unit) {
        this.onForceStop = onForceStop
    }

    override fun f() {
        onForceStop = null
    }
}
