/*
 * Wraps CoroutineScope.launch so that an exception thrown by the block reaches a handler instead
 * of the scope. dispatcher and onError set up the builder and return it for chaining before
 * launch, and launchSafely launches with the defaults.
 */
package com.pribetix.utils.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches a coroutine whose failure goes to [onError] instead of crashing the scope. */
class LaunchBuilder(private val scope: CoroutineScope) {
    private var context: CoroutineContext = EmptyCoroutineContext
    /**
     * The default handler does nothing, so launchSafely discards failures.
     */
    private var errorHandler: (Throwable) -> Unit = {}

    fun dispatcher(context: CoroutineContext) = apply { this.context = context }

    fun onError(handler: (Throwable) -> Unit) = apply { errorHandler = handler }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(context) {
        try {
            block()
        } catch (e: CancellationException) {
            // This is rethrown so that cancelling the job still ends it normally and the handler
            // never sees it.
            throw e
        } catch (e: Throwable) {
            errorHandler(e)
        }
    }
}

fun CoroutineScope.launchBuilder(): LaunchBuilder = LaunchBuilder(this)

/** Launches [block]; a failure ends only this coroutine. */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchBuilder().launch(block)
