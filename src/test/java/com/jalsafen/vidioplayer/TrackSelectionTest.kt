/*
 * Builds the module's track selector around a video size limiter that reads the current video from
 * a CurrentVideoHolder. The limiter applies a config capped at 72 pixels and a policy set to L3
 * only. A fake video renderer accepts every format, and one group offers tracks of 36, 72 and 144
 * pixels. Changing the held video between selections switches the cap: a video without DRM gets
 * the 144 track and a video with a DRM config gets the 72 one.
 */
package com.jalsafen.vidioplayer

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.jalsafen.vidioplayer.api.CurrentVideoHolder
import com.jalsafen.vidioplayer.api.DrmConfig
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's track selector picks the largest video the bandwidth allows, and at most the configured height for a video held to L3. */
@RunWith(RobolectricTestRunner::class)
class TrackSelectionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aVideoHeldToL3GetsAtMostTheConfiguredHeight() {
        // The four zeros fill the frame-drop, audio-underrun and two VAST timeout settings;
        // maxVideoHeight is the only value this test depends on.
        val config = VidioPlayerConfig(object : PlaybackPolicy { override fun isInStreamAdsEnabled() = true }, 0, 0, 0, 0, maxVideoHeight = 72)
        val policy = ForcedToL3Policy(object : VidioMediaDrmProvider {
            override val maxSecurityLevel = "L3"
            override fun isForcedToL3() = true
        }).apply { updateType(ForcedToL3Policy.Type.DeviceSupportL3Only()) }
        val module = VidioPlayerModule()
        val currentVideo = CurrentVideoHolder()
        val trackSelector = `VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory`.create(module,
            `VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory`.create(module, InstanceFactory.create(currentVideo),
                InstanceFactory.create(VideoSizeLimiterImpl.Factory { VideoSizeLimiterImpl(config, policy, it) })),
            InstanceFactory.create(fs.c_2.a_2(app))).get()
        // The selector needs a listener and a bandwidth meter before selectTracks can run; the new
        // meter supplies its initial bandwidth estimate.
        trackSelector.init(object : TrackSelector.InvalidationListener { override fun onTrackSelectionsInvalidated() = Unit }, DefaultBandwidthMeter.Builder(app).build())
        val video = object : RendererCapabilities {
            override fun getName() = "video"
            override fun getTrackType() = C.TRACK_TYPE_VIDEO
            // Every format is handled and switching is seamless, so none of the three tracks is
            // dropped for lack of renderer support.
            override fun supportsFormat(format: Format) = RendererCapabilities.create(C.FORMAT_HANDLED, RendererCapabilities.ADAPTIVE_SEAMLESS, RendererCapabilities.TUNNELING_NOT_SUPPORTED)
            override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_SEAMLESS
        }
        // Widths are height × 16 / 9 (36 → 64, 72 → 128, 144 → 256), and bitrates are height ×
        // 1000 bits per second.
        val group = TrackGroup(*listOf(36, 72, 144).map { height ->
            Format.Builder().setId(height.toString()).setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(height * 16 / 9).setHeight(height).setAverageBitrate(height * 1_000).build()
        }.toTypedArray())
        fun selectedHeight(): Int {
            // A new period id and an empty timeline are enough for one selection; selections[0]
            // belongs to the single video renderer.
            val selection = trackSelector.selectTracks(arrayOf(video), TrackGroupArray(group), MediaPeriodId(Any()), Timeline.EMPTY).selections[0]!!
            // The selection has to be enabled and updated once before selectedFormat reflects the
            // track it picks from the bandwidth estimate.
            selection.enable()
            selection.updateSelectedTrack(0, 0, C.TIME_UNSET, emptyList(), arrayOf())
            return selection.selectedFormat.height
        }

        // A video with no DRM config is not capped, so the top track, 144, is chosen.
        currentVideo.set(Video(id = 1L, url = "https://cdn/1.mpd"))
        assertEquals(144, selectedHeight())
        // With a DRM config the L3 cap of 72 applies, so the 144 track is left out and 72 is the
        // largest allowed.
        currentVideo.set(Video(id = 2L, url = "https://cdn/2.mpd", drmConfig = DrmConfig("https://licence", "secret")))
        assertEquals(72, selectedHeight())
    }
}
