package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where view models run their network and storage work. */
class DispatcherProvider {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
