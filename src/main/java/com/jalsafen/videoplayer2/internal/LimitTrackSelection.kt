/*
 * Adaptive track selection that also rejects formats taller than the VideoSizeLimiter allows,
 * leaving bandwidth-based choice among the rest to the base class.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.common.collect.ImmutableList

internal class LimitTrackSelection(
    trackGroup: TrackGroup,
    bandwidthMeter: BandwidthMeter,
    tracks: IntArray,
    private val limiter: VideoSizeLimiter
) : AdaptiveTrackSelection(trackGroup, tracks, bandwidthMeter) {

    /**
     * Both checks must pass; with maxHeight 720, a 1080-high format is rejected even on ample
     * bandwidth. A height of Format.NO_VALUE (-1) passes the limit.
     */
    override fun canSelectFormat(format: Format, trackBitrate: Int, effectiveBitrate: Long): Boolean =
        limiter.isWithinLimit(format.height) and super.canSelectFormat(format, trackBitrate, effectiveBitrate)

    class Factory(
        private val limiter: VideoSizeLimiter
    ) : AdaptiveTrackSelection.Factory() {

        // type and adaptationCheckpoints are dropped, so every selection uses the base class's
        // default adaptation settings.
        override fun createAdaptiveTrackSelection(group: TrackGroup, tracks: IntArray, type: Int, bandwidthMeter: BandwidthMeter, adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>): AdaptiveTrackSelection =
            LimitTrackSelection(group, bandwidthMeter, tracks, limiter)

    }
}
