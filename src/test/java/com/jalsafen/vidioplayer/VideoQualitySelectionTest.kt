/*
 * Checks how VideoQualitySelectionImpl turns the selected menu track and the playing video track
 * into currentVideoQuality. The mutable fields selectedTrack and playing back the stubbed
 * TrackController and PlayerTrackSelector, so the test changes them between calls to changeMyTrack
 * and reads the result after each call. Tracks.EMPTY is enough because the stub ignores its
 * argument.
 */
package com.jalsafen.vidioplayer

import androidx.media3.common.Tracks
import com.jalsafen.vidioplayer.api.Event.VideoQuality
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.api.TrackController.MediaTrack
import com.jalsafen.vidioplayer.api.TrackController.TrackType
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector.Track
import com.jalsafen.vidioplayer.internal.VideoQualitySelectionImpl
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverterImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoQualitySelectionTest {
    /**
     * Starts as a Value entry rather than MediaTrack.Default, so the quality is expected to stay
     * Fixed until the controller reports the Default "Auto" entry.
     */
    private var selectedTrack: MediaTrack = MediaTrack.Value(1, "High", TrackType.Video)
    /**
     * Its 2_500_000 reappears as the first value of the expected Fixed quality.
     */
    private var playing: Track.Video? = Track.Video("720p", 1280, 720, 2_500_000, false, true)

    private val selection = VideoQualitySelectionImpl(
        object : PlayerTrackSelector {
            // listOfNotNull yields an empty list once playing is set to null.
            override fun getVideoTracks() = listOfNotNull(playing)
            override fun getSelectedVideo(tracks: Tracks) = playing
        },
        TrackToVideoQualityConverterImpl(),
        object : TrackController {
            override val selectedVideoTrack get() = selectedTrack
            override fun clearAllSelectionTrack() = Unit
            override fun getSelectedSubtitleTrack() = null
            override fun getSubtitlesTrack() = emptyList<com.jalsafen.vidioplayer.api.Track.Subtitle>()
            override fun initializeSubtitle(track: com.jalsafen.vidioplayer.api.Track) = Unit
        },
    )

    @Test
    fun reportsThePlayingTrackUnlessAutoIsChosen() {
        selection.changeMyTrack(Tracks.EMPTY)
        assertEquals(VideoQuality.Fixed(2_500_000, "Auto", true), selection.currentVideoQuality)
        playing = null
        selection.changeMyTrack(Tracks.EMPTY)
        // With no playing track the expected quality is the same as before, so the selection keeps
        // its last value instead of dropping it.
        assertEquals(VideoQuality.Fixed(2_500_000, "Auto", true), selection.currentVideoQuality)
        // Only switching the controller to the Default entry gives VideoQuality.Auto.
        selectedTrack = MediaTrack.Default("Auto", TrackType.Video)
        selection.changeMyTrack(Tracks.EMPTY)
        assertEquals(VideoQuality.Auto, selection.currentVideoQuality)
    }
}
