package com.jalsafen.vidioplayer.api

import androidx.media3.exoplayer.analytics.AnalyticsListener

/** The name of the video decoder the player set up last, as the player's analytics report it. */
class DecoderNameHolder : AnalyticsListener {
    var decoderName: String? = null
        private set

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        this.decoderName = decoderName
    }
}
