/*
 * changeMyTrack asks PlayerTrackSelector for the selected video format and stores the converted
 * quality, which getCurrentVideoQuality then returns.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.internal.view.FormatToVideoQualityConverter

internal class VideoQualitySelectionImpl(
    private val playerTrackSelector: PlayerTrackSelector,
    private val formatToVideoQualityConverter: FormatToVideoQualityConverter
) : VideoQualitySelection {

    private val defaultQuality: Event.VideoQuality.Auto = Event.VideoQuality.Auto

    /**
     * Holds Auto until a call finds a selected video track.
     */
    private var currentVideoQuality: Event.VideoQuality = defaultQuality

    override fun getCurrentVideoQuality(): Event.VideoQuality = currentVideoQuality

    override fun changeMyTrack(trackSelections: TrackSelectionArray) {
        // A null result, meaning no video track is selected, skips the update, so the previous
        // quality remains.
        playerTrackSelector.getCurrentVideoTrackSelection(trackSelections)?.let { selectedVideoTrack ->
            currentVideoQuality = formatToVideoQualityConverter.convert(selectedVideoTrack)
        }
    }
}
