/*
 * Routes the library EventLogger's debug and error output, built with the given track selector, to
 * KmkPlayerLogger's d and e.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.EventLogger

internal class PlayerEventLogger(
    trackSelector: MappingTrackSelector
) : EventLogger(trackSelector) {
    override fun logd(msg: String) = KmkPlayerLogger.d(msg)

    override fun loge(msg: String) = KmkPlayerLogger.e(msg)
}
