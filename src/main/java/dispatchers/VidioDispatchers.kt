package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app's view models run their work on. */
open class VidioDispatchers {
    open fun io(): CoroutineDispatcher = Dispatchers.IO
}
