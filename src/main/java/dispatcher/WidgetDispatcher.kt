package dispatcher

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine contexts the home-screen widget works in. */
class WidgetDispatcher {
    /** The context of the widget's own scopes. */
    fun scopeContext(): CoroutineContext = Dispatchers.Default

    /** Where network and storage work runs. */
    fun background(): CoroutineContext = Dispatchers.IO
}
