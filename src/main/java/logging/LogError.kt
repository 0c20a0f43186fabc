package logging

import android.util.Log

/** Logs an error of the place [from] with its message. */
fun logError(from: String, message: String) {
    Log.e(from, message)
}
