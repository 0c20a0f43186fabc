package com.jalsafen.vidioplayer.api

import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** The video track chosen in the track selector's overrides (Auto when none) and clearing of every choice. */
internal class TrackControllerImpl(private val trackSelector: DefaultTrackSelector) : TrackController {
    override val selectedVideoTrack: TrackController.MediaTrack
        get() {
            val override = trackSelector.parameters.overrides.values.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
            val index = override?.trackIndices?.firstOrNull() ?: return DefaultTrack.DEFAULT_VIDEO_TRACK
            val format = override.mediaTrackGroup.getFormat(index)
            return TrackController.MediaTrack.Value(index, format.label ?: "${format.height}p", TrackController.TrackType.Video)
        }

    override fun clearAllSelectionTrack() {
        trackSelector.parameters = trackSelector.buildUponParameters().clearOverrides().build()
    }

    fun interface Factory {
        fun create(trackSelector: DefaultTrackSelector): TrackControllerImpl
    }
}
