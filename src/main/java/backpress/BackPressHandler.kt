package backpress

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the back presses of a screen for as long as [observe] runs: each one closes the screen,
 * which answers its caller with no result.
 */
class BackPressHandler(private val activity: ComponentActivity) {

    suspend fun observe() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity.finish()
                }
            }
            activity.onBackPressedDispatcher.addCallback(activity, callback)
            continuation.invokeOnCancellation { callback.remove() }
        }
    }
}
