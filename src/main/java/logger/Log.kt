package logger

import com.pribetix.logger.Stump

/** The app's log lines (through [Stump]): debug, and errors without a cause. */
fun d(tag: String, message: String) = Stump.d(tag, message)

fun e(tag: String, message: String) {
    android.util.Log.e(tag, message)
}
