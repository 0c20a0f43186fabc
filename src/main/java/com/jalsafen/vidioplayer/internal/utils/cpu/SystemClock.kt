package com.jalsafen.vidioplayer.internal.utils.cpu

/**
 * Provides access to system clock values.
 */
interface SystemClock {

    /**
     * Returns the time in milliseconds since January 1, 1970 UTC.
     *
     * This is the time that a human user sees when they look at their wall clock.
     * If the system clock is adjusted, this value will also change.
     */
    fun epochTime(): Long

    /**
     * Returns the time in milliseconds since the device was booted.
     *
     * This value is not affected by changes or adjustments to the device's
     * real-time clock. It is the best way to measure elapsed time.
     */
    fun monotonicTimeSinceBoot(): Long
}
