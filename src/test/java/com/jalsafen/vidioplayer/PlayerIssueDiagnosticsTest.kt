/*
 * Wires the diagnostics with one reducer, the codec-exclude reducer, which gets the decoder name
 * from a DecoderNameHolder and its policy from the config. The holder learns the decoder in use
 * through its analytics callback, so that call has to come before any error is reported. A plain
 * IOException then yields no issue, while a decoder initialization failure yields one issue that
 * excludes the decoder the holder recorded.
 */
package com.jalsafen.vidioplayer

import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.jalsafen.vidioplayer.api.DecoderNameHolder
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy_Factory
import com.jalsafen.vidioplayer.internal.diagnostics.DiagnosticIssue
import com.jalsafen.vidioplayer.internal.diagnostics.PlayerIssueDiagnostics_Factory
import com.jalsafen.vidioplayer.internal.diagnostics.reducer.DiagnosticIssueReducer
import com.jalsafen.vidioplayer.internal.diagnostics.reducer.MediaCodecExcludeReducer_Factory
import dagger.internal.InstanceFactory
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's issue diagnostics: a failed decoder, with decoder fallback on, is an issue; other errors are none. */
@RunWith(RobolectricTestRunner::class)
class PlayerIssueDiagnosticsTest {
    @Test
    fun aDecoderFailureIsAnIssueOfTheDecoderInUse() {
        // The four zeros fill the frame-drop, audio-underrun and two VAST timeout settings in
        // order; enableFallbackDecoder is the setting this test turns on.
        val config = VidioPlayerConfig(object : PlaybackPolicy { override fun isInStreamAdsEnabled() = true }, 0, 0, 0, 0, enableFallbackDecoder = true)
        val decoders = DecoderNameHolder()
        val reducer = MediaCodecExcludeReducer_Factory.create(InstanceFactory.create(decoders),
            MediaCodecExcludePolicy_Factory.create(InstanceFactory.create(config))).get()
        val diagnostics = PlayerIssueDiagnostics_Factory.create(InstanceFactory.create(setOf<DiagnosticIssueReducer>(reducer))).get()
        // An event time with empty timelines and zero positions and indices; the test depends only
        // on the decoder name given with it.
        val time = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)
        decoders.onVideoDecoderInitialized(time, "c2.vendor.avc.decoder", 0, 0)

        assertEquals(emptySet<DiagnosticIssue>(), diagnostics.onPlayerError(IOException("network")))
        // The failure has a null cause and no decoder info of its own, so the name in the expected
        // issue can only come from the holder.
        val failure = DecoderInitializationException(Format.Builder().setSampleMimeType("video/avc").build(), null, false, 0)
        assertEquals(setOf(DiagnosticIssue.ExcludeDecoder("c2.vendor.avc.decoder")), diagnostics.onPlayerError(failure))
    }
}
