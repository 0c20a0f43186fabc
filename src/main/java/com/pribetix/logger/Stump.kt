package com.pribetix.logger

import android.util.Log

/** The app's log sink: debug and error lines under a tag. */
object Stump {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
