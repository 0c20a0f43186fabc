/*
 * Keeps the current video quality in step with the player's track info, starting at Auto. Each
 * changeMyTrack call first asks the track controller which video track is selected. A Default
 * selection resets the quality to Auto. Otherwise the video picked by the player track selector is
 * converted into a quality. When the selector finds no video, the previous quality stays
 * unchanged.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.common.Tracks

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverter

class VideoQualitySelectionImpl constructor(
    private val playerTrackSelector: PlayerTrackSelector,
    private val trackToVideoQualityConverter: TrackToVideoQualityConverter,
    private val trackController: TrackController
) : VideoQualitySelection {
    private val defaultQuality = Event.VideoQuality.Auto
    override var currentVideoQuality: Event.VideoQuality = defaultQuality
        private set

    override fun changeMyTrack(tracksInfo: Tracks) {
        val selectedVideoQuality = trackController.selectedVideoTrack
        // This check comes before asking the selector, so Auto is reported even when the player is
        // playing one concrete track.
        if (selectedVideoQuality is TrackController.MediaTrack.Default) {
            currentVideoQuality = defaultQuality
            return
        }
        val selectedVideo = playerTrackSelector.getSelectedVideo(tracksInfo)
        selectedVideo?.let {
            currentVideoQuality = trackToVideoQualityConverter.convert(selectedVideo, null)
        }
    }

    /** Makes the video quality selection over a player's track selector. */
    fun interface Factory {
        fun create(playerTrackSelector: PlayerTrackSelector): VideoQualitySelectionImpl
    }
}
