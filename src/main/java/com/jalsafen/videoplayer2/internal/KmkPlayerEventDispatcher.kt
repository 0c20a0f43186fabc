package com.jalsafen.videoplayer2.internal

import android.os.Handler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.jalsafen.videoplayer2.api.Event

/**
 * Passes the player's bandwidth samples and the MIME type of the video it plays to the player's
 * event listeners, between start and stop.
 */
internal class KmkPlayerEventDispatcher(
    private val player: ExoPlayer,
    private val bandwidthMeter: BandwidthMeter,
    private val eventHolder: KmkPlayerEventHolder,
) : BandwidthMeter.EventListener, AnalyticsListener {

    /** Bandwidth samples arrive on the handler's thread. */
    fun start(handler: Handler) {
        bandwidthMeter.addEventListener(handler, this)
        player.addAnalyticsListener(this)
    }

    fun stop() {
        bandwidthMeter.removeEventListener(this)
        player.removeAnalyticsListener(this)
    }

    override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long) {
        eventHolder.dispatch(Event.Meta.Network.BandwidthSample(bytesTransferred, elapsedMs.toLong(), bitrateEstimate))
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
        format.sampleMimeType?.let { eventHolder.dispatch(Event.Meta.VideoMimeTypeKnown(it)) }
    }
}
