package com.pribetix.android.util

import com.pribetix.logger.Stump
import io.reactivex.exceptions.UndeliverableException

/**
 * Handles the RxJava errors that no subscriber could take: logs them, and hands them to
 * [fallback] when one is given.
 */
class GlobalErrorHandler(private val fallback: Thread.UncaughtExceptionHandler?) {
    fun handle(error: Throwable) {
        val cause = if (error is UndeliverableException) error.cause ?: error else error
        Stump.e("GlobalErrorHandler", "Undeliverable error", cause)
        fallback?.uncaughtException(Thread.currentThread(), cause)
    }
}
