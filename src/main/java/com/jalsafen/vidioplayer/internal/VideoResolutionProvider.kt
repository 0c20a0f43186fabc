/*
 * Contract for building the video track menu and choosing which tracks to play for a menu name.
 */
package com.jalsafen.vidioplayer.internal

import com.jalsafen.vidioplayer.api.TrackController

internal interface VideoResolutionProvider {
    fun createMediaTracks(): List<TrackController.MediaTrack>

    fun getPlayableTracks(selectedResolutionName: String,
                          defaultTrack: PlayerTrackSelector.Track): List<PlayerTrackSelector.Track>
}
