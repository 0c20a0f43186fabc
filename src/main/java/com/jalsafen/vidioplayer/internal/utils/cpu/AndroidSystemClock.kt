/*
 * Supplies SystemClock readings from Android's wall clock and boot-elapsed clock.
 */
package com.jalsafen.vidioplayer.internal.utils.cpu

class AndroidSystemClock : SystemClock {
    override fun epochTime(): Long = System.currentTimeMillis()

    /**
     * Includes time spent in deep sleep.
     */
    override fun monotonicTimeSinceBoot(): Long = android.os.SystemClock.elapsedRealtime()
}
