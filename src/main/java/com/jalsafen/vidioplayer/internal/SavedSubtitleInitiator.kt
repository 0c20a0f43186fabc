/*
 * Reapplies a saved subtitle language through the track controller and does nothing when it
 * already matches the selected track's label.
 */
package com.jalsafen.vidioplayer.internal

import com.jalsafen.vidioplayer.api.Track
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.api.subtitle.SavedSubtitleGetter

class SavedSubtitleInitiator(
    private val trackController: TrackController,
    private val savedSubtitleGetter: SavedSubtitleGetter
) {
    fun init() {
        val savedLanguage = savedSubtitleGetter.getLanguage()
        // With no subtitle selected, the current value is the Off label, so a saved Off returns
        // early.
        val currentLanguage = trackController.getSelectedSubtitleTrack()?.label ?: Track.Off.label

        if (savedLanguage == currentLanguage) return

        val subtitleTrackToSelect = if (savedLanguage == Track.Off.label || savedLanguage == "None") {
            Track.Off
        } else {
            // The early return compares labels, but this search matches the language field
            // case-insensitively; if nothing matches, no track is initialized.
            trackController.getSubtitlesTrack().find { it.language.equals(savedLanguage, true) }
        }
        subtitleTrackToSelect?.let { trackController.initializeSubtitle(it) }
    }

    fun interface Factory {
        fun create(trackController: TrackController): SavedSubtitleInitiator
    }
}
