/*
 * Wraps android.util.Log in one object. log writes at info level, d at debug, and e and error at
 * error level. The Throwable overloads also log the error's stack trace.
 */
package shared.util.log

import android.util.Log

/** The app's logger (the code imports it under several packages). */
object Logger {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun log(tag: String, message: String, error: Throwable) {
        Log.i(tag, message, error)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun d(tag: String, message: String, error: Throwable) {
        Log.d(tag, message, error)
    }

    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
