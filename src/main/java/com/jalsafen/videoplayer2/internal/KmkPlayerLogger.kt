/*
 * Forwards each message, under one fixed tag and with or without a Throwable, to a method on
 * actualLogger. Every call does nothing while actualLogger is null.
 */
package com.jalsafen.videoplayer2.internal

import e.f.d.b_2

internal object KmkPlayerLogger {
    /**
     * Must be assigned before any message is passed on, and can be replaced or reset to null
     * later.
     */
    var actualLogger: b_2? = null

    private const val TAG = "PLAYBACK"

    /**
     * The overloads each forward to a different method: d goes to b or c, e to d or e, and i to f
     * or g.
     */
    fun d(message: String) {
        actualLogger?.b(TAG, message)
    }

    fun e(message: String) {
        actualLogger?.d(TAG, message)
    }

    fun i(message: String) {
        actualLogger?.f(TAG, message)
    }

    fun d(message: String, error: Throwable) {
        actualLogger?.c(TAG, message, error)
    }

    fun e(message: String, error: Throwable) {
        actualLogger?.e(TAG, message, error)
    }

    fun i(message: String, error: Throwable) {
        actualLogger?.g(TAG, message, error)
    }
}
