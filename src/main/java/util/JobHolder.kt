package util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** Holds one running job: a new job cancels the one it replaces, and cancel stops the held one. */
class JobHolder {
    private var job: Job? = null

    operator fun plusAssign(newJob: Job) {
        job?.cancel()
        job = newJob
    }

    fun cancel(cause: CancellationException?) {
        job?.cancel(cause)
        job = null
    }
}
