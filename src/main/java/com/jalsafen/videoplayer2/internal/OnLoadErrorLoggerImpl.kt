/*
 * Forwards a load error to the logging callback only if it differs from the last error forwarded.
 */
package com.jalsafen.videoplayer2.internal

import java.io.IOException

internal class OnLoadErrorLoggerImpl(
    private val logging: (String, IOException) -> Unit
) : OnLoadErrorLogger {
    private var loggedErrorInfo: OnLoadErrorLogger.LoadErrorInfo? = null

    override fun log(info: OnLoadErrorLogger.LoadErrorInfo) {
        // Only back-to-back repeats are suppressed: errors A, B, A log three times, while A, A log
        // once.
        if (!info.equal(loggedErrorInfo)) {
            logging("Got error when try to load uri \"${info.uri}\"", info.exception)
            loggedErrorInfo = info
        }
    }
}
