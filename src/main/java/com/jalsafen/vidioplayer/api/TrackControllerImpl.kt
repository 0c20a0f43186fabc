/*
 * Reads and writes track choices only through the DefaultTrackSelector's parameters and its mapped
 * track info, keeping no state of its own. Every answer therefore reflects the selector at the
 * moment of the call. Subtitles are chosen by replacing the text override and toggling the text
 * track type. The video choice is read from the first video override.
 */
package com.jalsafen.vidioplayer.api

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** The video track chosen in the track selector's overrides (Auto when none) and clearing of every choice. */
internal class TrackControllerImpl(private val trackSelector: DefaultTrackSelector) : TrackController {
    override val selectedVideoTrack: TrackController.MediaTrack
        get() {
            val override = trackSelector.parameters.overrides.values.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
            // No video override, or an override with no indices, means Auto, so the default video
            // track is returned.
            val index = override?.trackIndices?.firstOrNull() ?: return DefaultTrack.DEFAULT_VIDEO_TRACK
            val format = override.mediaTrackGroup.getFormat(index)
            // The name falls back to the height, so an unlabeled 720-pixel format gives "720p".
            return TrackController.MediaTrack.Value(index, format.label ?: "${format.height}p", TrackController.TrackType.Video)
        }

    override fun clearAllSelectionTrack() {
        trackSelector.parameters = trackSelector.buildUponParameters().clearOverrides().build()
    }

    override fun getSelectedSubtitleTrack(): Track? {
        val parameters = trackSelector.parameters
        // A disabled text type wins over any override and reads as Off. When there is no text
        // override, the result is null.
        if (C.TRACK_TYPE_TEXT in parameters.disabledTrackTypes) return Track.Off
        val override = parameters.overrides.values.firstOrNull { it.type == C.TRACK_TYPE_TEXT } ?: return null
        return override.trackIndices.firstOrNull()?.let { subtitle(override.mediaTrackGroup, it) }
    }

    override fun getSubtitlesTrack(): List<Track.Subtitle> {
        // Before tracks are mapped this is null and the list is empty. Otherwise the result holds
        // every track in every text renderer's groups, so groups of 1 and 2 tracks give 3
        // subtitles.
        val info = trackSelector.currentMappedTrackInfo ?: return emptyList()
        return (0 until info.rendererCount).filter { info.getRendererType(it) == C.TRACK_TYPE_TEXT }.flatMap { renderer ->
            val groups = info.getTrackGroups(renderer)
            (0 until groups.length).flatMap { g -> (0 until groups[g].length).map { subtitle(groups[g], it) } }
        }
    }

    override fun initializeSubtitle(track: Track) {
        // Text overrides are cleared first, so at most one text override exists after this call.
        val parameters = trackSelector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_TEXT)
        trackSelector.parameters = when (track) {
            is Track.Off -> parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            is Track.Subtitle -> parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setOverrideForType(TrackSelectionOverride(track.group, track.index))
        }.build()
    }

    private fun subtitle(group: TrackGroup, index: Int): Track.Subtitle = group.getFormat(index).let {
        // The name falls back to the language, and then to an empty string.
        Track.Subtitle(it.label ?: it.language.orEmpty(), it.language, group, index)
    }

    fun interface Factory {
        fun create(trackSelector: DefaultTrackSelector): TrackControllerImpl
    }
}
