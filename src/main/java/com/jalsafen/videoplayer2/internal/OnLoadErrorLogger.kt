/*
 * Interface for logging load errors, with a value type and a factory that returns the
 * deduplicating implementation.
 */
package com.jalsafen.videoplayer2.internal

import android.net.Uri
import java.io.IOException

interface OnLoadErrorLogger {
    fun log(info: LoadErrorInfo)

    data class LoadErrorInfo(
        val taskId: Long,
        val exception: IOException,
        val uri: Uri
    ) {
        // Two errors count as equal when they share the taskId and the exception class, whatever
        // their uri or message; null is never equal.
        fun equal(info: LoadErrorInfo?): Boolean = when {
            info == null -> false
            taskId == info.taskId && exception::class == info.exception::class -> true
            else -> false
        }
    }

    companion object {
        fun create(logging: (String, IOException) -> Unit): OnLoadErrorLogger = OnLoadErrorLoggerImpl(logging)
    }
}
