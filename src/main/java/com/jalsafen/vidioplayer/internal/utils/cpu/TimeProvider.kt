package com.jalsafen.vidioplayer.internal.utils.cpu

/** Milliseconds since boot, counting deep sleep. */
internal interface TimeProvider {
    val elapsedRealtime: Long
}
