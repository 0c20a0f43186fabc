/*
 * Checks how VideoResolutionProviderImpl sorts the player's video tracks into the named bands of
 * TrackResolutionMapImpl, both for the quality menu and for the tracks a chosen band may play.
 * providerOf wraps any set of tracks in a PlayerTrackSelector stub that reports no selected track,
 * so each result depends only on the track list and the band name.
 */
package com.jalsafen.vidioplayer

import com.jalsafen.vidioplayer.api.TrackController.MediaTrack
import com.jalsafen.vidioplayer.api.TrackController.TrackType
import com.jalsafen.vidioplayer.api.TrackResolutionMapImpl
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector.Track
import com.jalsafen.vidioplayer.internal.VideoResolutionProviderImpl
import androidx.media3.common.Tracks
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoResolutionProviderTest {
    /**
     * The three tracks differ only in label and size, so resolution alone decides their bands.
     */
    private val p1080 = Track.Video("1080p", 1920, 1080, 0, false, true)
    private val p720 = Track.Video("720p", 1280, 720, 0, false, true)
    private val p360 = Track.Video("360p", 640, 360, 0, false, true)

    private fun providerOf(vararg tracks: Track.Video) = VideoResolutionProviderImpl(
        object : PlayerTrackSelector {
            override fun getVideoTracks() = tracks.toList()
            override fun getSelectedVideo(tracks: Tracks) = null
        },
        TrackResolutionMapImpl(),
    )

    @Test
    fun menuNamesTheDefaultBandsThatHaveATrack() {
        // Each band that has a track gets the next index in menu order: 1080p lands in Best, 720p
        // in High and 360p in Medium.
        assertEquals(
            listOf(MediaTrack.Value(0, "Best", TrackType.Video), MediaTrack.Value(1, "High", TrackType.Video),
                MediaTrack.Value(2, "Medium", TrackType.Video)),
            providerOf(p1080, p720, p360).createMediaTracks(),
        )
        // A vertical track is measured by its width; no band matches, so the menu lists the labels.
        val vertical = Track.Video("tall", 2000, 360, 0, true, true)
        assertEquals(listOf(MediaTrack.Value(0, "tall", TrackType.Video)), providerOf(vertical).createMediaTracks())
    }

    @Test
    fun playableTracksFollowTheBandAndItsAbr() {
        val provider = providerOf(p1080, p720, p360)
        // A named band gives only its own tracks even though the current track, p1080, lies in
        // another band.
        assertEquals(listOf(p720), provider.getPlayableTracks("High", p1080))
        assertEquals(listOf(p360), provider.getPlayableTracks("Medium", p1080))
        // Best is expected to give every track, in the order the selector listed them.
        assertEquals(listOf(p1080, p720, p360), provider.getPlayableTracks("Best", p1080))
        // An unknown band name falls back to the current track alone.
        assertEquals(listOf(p1080), provider.getPlayableTracks("Unknown", p1080))
    }
}
