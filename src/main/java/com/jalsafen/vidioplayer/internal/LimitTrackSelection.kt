/*
 * Stops media3's adaptive video selection from choosing any format whose height the limiter
 * rejects. The Factory is handed to the track selector, and each selection it builds shares the
 * same limiter. canSelectFormat requires both the limiter's verdict and the base class's bandwidth
 * check to pass.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.google.common.collect.ImmutableList

/** The adaptive track selection (media3's, as videoplayer2's LimitTrackSelection is ExoPlayer 2's) that picks only video heights within the limiter's limit. */
internal class LimitTrackSelection(
    trackGroup: TrackGroup,
    bandwidthMeter: BandwidthMeter,
    tracks: IntArray,
    private val limiter: VideoSizeLimiter,
) : AdaptiveTrackSelection(trackGroup, tracks, bandwidthMeter) {

    /**
     * The non-short-circuit `and` runs super's check every time. A 1080 track under a 720 limit is
     * skipped whatever the bandwidth.
     */
    override fun canSelectFormat(format: Format, trackBitrate: Int, effectiveBitrate: Long): Boolean =
        limiter.isWithinLimit(format.height) and super.canSelectFormat(format, trackBitrate, effectiveBitrate)

    class Factory(private val limiter: VideoSizeLimiter) : AdaptiveTrackSelection.Factory() {
        // The type and adaptationCheckpoints arguments go unused, so the base class's defaults
        // apply.
        override fun createAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>,
        ): AdaptiveTrackSelection = LimitTrackSelection(group, bandwidthMeter, tracks, limiter)
    }
}
