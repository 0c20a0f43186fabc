/*
 * Wraps Media3's experimental bandwidth meter and forwards the listener, bitrate and
 * transfer-listener calls to it. The meter uses exponential weighted averaging for both bitrate
 * and time-to-first-byte. Data sources report transfers to the delegate, and getBitrateEstimate
 * reads the result back from it.
 */
package com.jalsafen.vidioplayer.internal.bandwidthmeter

import android.content.Context
import android.os.Handler

import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter

import androidx.media3.exoplayer.upstream.experimental.CombinedParallelSampleBandwidthEstimator
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter
import androidx.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageStatistic
import androidx.media3.exoplayer.upstream.experimental.ExponentialWeightedAverageTimeToFirstByteEstimator

internal class VidioExponentialWeightedBandwidthMeter(
    private val context: Context,
) : BandwidthMeter {

    /**
     * Turning off the reset on network type change keeps the accumulated samples when the
     * connection type switches, so the estimate does not restart from scratch.
     */
    private val delegate = ExperimentalBandwidthMeter.Builder(context)
        .setTimeToFirstByteEstimator(ExponentialWeightedAverageTimeToFirstByteEstimator())
        .setResetOnNetworkTypeChange(false)
        .setBandwidthEstimator(
            CombinedParallelSampleBandwidthEstimator.Builder()
                .setBandwidthStatistic(ExponentialWeightedAverageStatistic())
                .build()
        )
        .build()

    // No time-to-first-byte estimate is reported (unset time value)
    override fun getTimeToFirstByteEstimateUs(): Long = -9_223_372_036_854_775_807L

    override fun addEventListener(
        eventHandler: Handler,
        eventListener: BandwidthMeter.EventListener
    ) = delegate.addEventListener(eventHandler, eventListener)

    /**
     * Reads the delegate's current estimate, which moves only as transfers reach the listener
     * returned below.
     */
    override fun getBitrateEstimate(): Long = delegate.bitrateEstimate

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) =
        delegate.removeEventListener(eventListener)

    /**
     * Returning the delegate itself routes reported transfers into the same estimator that
     * getBitrateEstimate reads.
     */
    override fun getTransferListener(): TransferListener = delegate
}
