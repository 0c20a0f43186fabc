package ur

import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Replays the video on L3 when the player reports a non-fatal error that asks for an L3 retry. */
internal class ForcedL3ObserverImpl(
    private val playerErrorFlow: PlayerErrorFlow,
    private val scope: CoroutineScope,
    private val isRetryAsL3Enabled: Boolean,
) : ForcedL3Observer {
    private var job: Job? = null

    override fun b(video: Video, onForcedToL3: (Video, Boolean) -> Unit) {
        c()
        if (!isRetryAsL3Enabled) return
        job = scope.launch {
            playerErrorFlow.collect { error ->
                if (error is PlayerErrorFlow.PlayerError.NonFatal && error.isRetryAsL3) onForcedToL3(video, true)
            }
        }
    }

    override fun c() {
        job?.cancel()
        job = null
    }
}
