package ur

import com.jalsafen.vidioplayer.api.Video

/** Watches a served video (b) and calls back when it must be played again on L3; c stops watching. */
internal interface ForcedL3Observer {
    fun b(video: Video, onForcedToL3: (Video, Boolean) -> Unit)

    fun c()

    fun interface Factory {
        fun create(playerErrorFlow: com.jalsafen.vidioplayer.internal.PlayerErrorFlow, isRetryAsL3Enabled: Boolean): ForcedL3Observer
    }
}
