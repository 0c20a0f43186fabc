/*
 * Passes each error a stream reports to Timber at error level.
 */
package logging

import io.reactivex.functions.Consumer
import timber.log.Timber

/** Logs a stream's error. */
class ErrorLogger(private val id: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.e(error)
}
