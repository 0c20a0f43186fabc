/*
 * Contract for updating the current video quality from the player's track selections and reading
 * it back.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jalsafen.videoplayer2.api.Event

internal interface VideoQualitySelection {
    fun changeMyTrack(trackSelections: TrackSelectionArray)
    fun getCurrentVideoQuality(): Event.VideoQuality
}
