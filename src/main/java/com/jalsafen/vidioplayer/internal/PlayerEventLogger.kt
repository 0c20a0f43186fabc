package com.jalsafen.vidioplayer.internal

import androidx.media3.exoplayer.util.EventLogger

/** Logs the player's analytics events into the player log (attached while playback logging is on). */
internal class PlayerEventLogger : EventLogger("PLAYBACK") {
    override fun logd(msg: String) {
        VidioPlayerLogger.d(msg)
    }

    override fun loge(msg: String) {
        VidioPlayerLogger.i(msg)
    }
}
