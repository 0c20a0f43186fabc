package logging

import android.util.Log

/** Logs data problems met while mapping server responses. */
object DataLogger {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
