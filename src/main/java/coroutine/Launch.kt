package coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchCoroutine

/** Launches [block]; a failure of it (not a cancellation) goes to [catch]. */
fun CoroutineScope.launch(catch: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine {
        try {
            block()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Throwable) {
            catch(failure)
        }
    }
