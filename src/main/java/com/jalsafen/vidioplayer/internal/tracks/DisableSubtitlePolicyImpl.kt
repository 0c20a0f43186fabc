package com.jalsafen.vidioplayer.internal.tracks

import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.jalsafen.vidioplayer.api.Video

/** A served video starts without the subtitle chosen for the one before it. */
internal class DisableSubtitlePolicyImpl(private val trackSelector: DefaultTrackSelector) : DisableSubtitlePolicy {
    override fun shouldDisabledSubtitle(video: Video) {
        trackSelector.parameters = trackSelector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_TEXT).build()
    }

    fun interface Factory {
        fun create(trackSelector: DefaultTrackSelector): DisableSubtitlePolicyImpl
    }
}
