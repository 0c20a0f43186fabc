/*
 * Wraps android.util.Log by level. Both log and warning write at warn level with the throwable,
 * error writes at error level, and debug writes without a throwable.
 */
package logging

import android.util.Log

/** Logs failures to the device log. */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun warning(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
