package com.jalsafen.vidioplayer.internal

import e.f.d.b_2

/** The newer player's log: hands each message, tagged PLAYBACK, to the logger set by setActualLogger. */
internal object VidioPlayerLogger {
    private const val TAG = "PLAYBACK"

    private var actualLogger: b_2? = null

    fun setActualLogger(logger: b_2?) {
        actualLogger = logger
    }

    fun d(message: String) {
        actualLogger?.b(TAG, message)
    }

    fun i(message: String, throwable: Throwable? = null) {
        if (throwable == null) actualLogger?.f(TAG, message) else actualLogger?.g(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable) {
        actualLogger?.e(TAG, message, throwable)
    }
}
