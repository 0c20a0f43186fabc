package tracing

import android.os.SystemClock
import shared.util.log.Logger

/** Traces the watch page from its creation: when it started and what it showed (the content type). */
class WatchPageTracer {
    private var startedAt = 0L
    val attributes = mutableListOf<String>()

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun addAttribute(attribute: String) {
        attributes += attribute
        Logger.log("WatchPageTracer", "$attribute after ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
