/*
 * Exercises TrackControllerImpl against a real DefaultTrackSelector fed with hand-built renderer
 * capabilities and track groups, with no player involved. select() does what a player does after
 * each selection: it asks the selector for tracks, activates the result and passes the groups and
 * selections to the controller. The test therefore calls select() again after a setTrack before it
 * reads the selected video track. Events the controller emits reach the events list through a
 * KmkPlayerEventHolder listener.
 */
package com.jalsafen.videoplayer2

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import com.jalsafen.videoplayer2.api.DefaultTrack
import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.api.KmkPlayerEventListener
import com.jalsafen.videoplayer2.api.TrackControllerImpl
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.ManifestProvider
import com.jalsafen.videoplayer2.internal.MasterPlaylistTagsProviderFactory
import com.jalsafen.videoplayer2.internal.PlayerTrackSelectorImpl
import com.jalsafen.videoplayer2.internal.view.FormatToVideoQualityConverterImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackControllerTest {
    /**
     * A format counts as handled only when its sample MIME type maps to this renderer's track
     * type, so each group can go only to its matching renderer.
     */
    private fun renderer(type: Int) = object : RendererCapabilities {
        override fun getName() = "renderer$type"
        override fun getTrackType() = type
        override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_SEAMLESS
        override fun supportsFormat(format: Format) = RendererCapabilities.create(
            if (MimeTypes.getTrackType(format.sampleMimeType) == type) C.FORMAT_HANDLED else C.FORMAT_UNSUPPORTED_TYPE,
            RendererCapabilities.ADAPTIVE_SEAMLESS, RendererCapabilities.TUNNELING_NOT_SUPPORTED,
        )
    }

    /**
     * Width is 16/9 of the height and peak bitrate is height × 1000, so video(720) is 1280×720 at
     * 720 000 bit/s, the bitrate the event assertion expects.
     */
    private fun video(height: Int) = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264)
        .setWidth(height * 16 / 9).setHeight(height).setPeakBitrate(height * 1000).build()

    /**
     * WebVTT formats that differ only by language and label; the test expects the labels back as
     * track names.
     */
    private fun subtitle(language: String, label: String) = Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT)
        .setLanguage(language).setLabel(label).build()

    /**
     * Index 0 is the video renderer and index 1 the text renderer, which getRendererDisabled(1)
     * checks later.
     */
    private val renderers = arrayOf(renderer(C.TRACK_TYPE_VIDEO), renderer(C.TRACK_TYPE_TEXT))
    /**
     * The heights are given out of order (360, 1080, 720), and each subtitle is its own group with
     * one format.
     */
    private val groups = TrackGroupArray(
        TrackGroup(video(360), video(1080), video(720)),
        TrackGroup(subtitle("en", "English")),
        TrackGroup(subtitle("id", "Indonesia")),
    )
    private val selector = DefaultTrackSelector(RuntimeEnvironment.getApplication()).apply {
        // init needs an invalidation listener, here a no-op, and a bandwidth meter before
        // selectTracks may be called.
        init({}, DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build())
        // The test screen is small; all three qualities should be playable.
        setParameters(buildUponParameters().clearViewportSizeConstraints())
    }
    private val events = mutableListOf<Event>()
    /**
     * Every event the controller emits through the holder is appended to events.
     */
    private val holder = KmkPlayerEventHolder().apply { add(KmkPlayerEventListener { events += it }) }
    /**
     * Returns no manifest, so the master playlist tag provider has nothing to read.
     */
    private val noManifest = object : ManifestProvider {
        override fun getCurrentManifest(): Any? = null
    }
    private val controller = TrackControllerImpl(
        PlayerTrackSelectorImpl(selector), FormatToVideoQualityConverterImpl(MasterPlaylistTagsProviderFactory(noManifest)), holder,
    )

    /** Selects tracks as the player does and tells the controller what was selected. */
    private fun select() {
        // Each call reruns selection with the selector's current parameters, so a setTrack made in
        // between changes the result.
        val result = selector.selectTracks(renderers, groups, MediaSource.MediaPeriodId(Any()), Timeline.EMPTY)
        selector.onSelectionActivated(result.info)
        // Selections are passed as varargs; a null entry means that renderer got no track.
        controller.onTracksChanged(groups, TrackSelectionArray(*result.selections))
    }

    @Test
    fun listsQualitiesAndSubtitlesAndSelectsTheChosenQuality() {
        select()
        // Auto comes first, then the heights from the highest down, although the group lists 360
        // first.
        assertEquals(listOf("Auto", "1080p", "720p", "360p"), controller.videoTrack.map { it.name })
        assertEquals(listOf("Off", "English", "Indonesia"), controller.subtitlesTrack.map { it.name })
        // Right after the first selection the default video track is reported as selected.
        assertEquals(DefaultTrack.DEFAULT_VIDEO_TRACK, controller.selectedVideoTrack)

        // Index 2 in Auto, 1080p, 720p, 360p is 720p.
        controller.setTrack(controller.videoTrack[2])
        select()
        assertEquals("720p", controller.selectedVideoTrack.name)
        // Exactly one event is expected, so the first select() emitted nothing. The fixed quality
        // carries the 720 000 peak bitrate from video(720) and the height as text.
        assertEquals(listOf<Event>(Event.Meta.BitrateChanged(Event.VideoQuality.Fixed(720_000, "720"))), events)
    }

    @Test
    fun turningSubtitlesOffIsReportedInactiveAndDisablesTheirRenderer() {
        select()
        // English (index 1) is chosen first, then the default subtitle track.
        controller.setTrack(controller.subtitlesTrack[1])
        controller.setTrack(DefaultTrack.DEFAULT_SUBTITLE_TRACK)
        // Only the last event is checked: the name "off" with the active flag false.
        assertEquals(Event.Meta.SubtitleChanged("off", false), events.last())
        // Index 1 is the text renderer from the renderers array, now disabled in the selector's
        // parameters.
        assertTrue(selector.parameters.getRendererDisabled(1))
    }
}
