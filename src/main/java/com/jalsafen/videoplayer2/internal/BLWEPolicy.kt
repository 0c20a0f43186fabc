/*
 * Flags a potential BLWE only when streaming is enabled, no loading was reported, and loading took
 * at most threshold nanoseconds.
 */
package com.jalsafen.videoplayer2.internal

internal data class BLWEPolicy(
    private val threshold: Long
) {
    fun isPotentialBLWE(
        streamEnabled: Boolean,
        loadingReported: Boolean,
        loadingDurationInNs: Long
    ): Boolean =
        streamEnabled && !loadingReported && loadingDurationInNs <= threshold
}
