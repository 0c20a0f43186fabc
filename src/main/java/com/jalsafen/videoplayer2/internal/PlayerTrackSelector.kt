package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jalsafen.videoplayer2.internal.PlayerTrackSelectorImpl.PlayerTrackFormat

/**
 * Formats use the types nested in PlayerTrackSelectorImpl, so the interface and that class depend
 * on each other.
 */
interface PlayerTrackSelector {
    val isUnsupportedAudioTrack: Boolean
    val videoTrackFormat: List<PlayerTrackFormat.Video>
    val audioTrackFormat: List<PlayerTrackFormat.Audio>
    val subtitleTrackFormat: List<PlayerTrackFormat.Subtitle>

    /**
     * Returns selected video track format, or null
     *
     * @return selected video track format, can be null
     */
    fun getCurrentVideoTrackSelection(trackSelectionArray: TrackSelectionArray) : PlayerTrackFormat.Video?

    /**
     * Returns selected audio track format, or null
     *
     * @return selected audio track format, can be null
     */
    fun getCurrentAudioTrackSelection(trackSelectionArray: TrackSelectionArray): PlayerTrackFormat.Audio?

    /**
     * Returns selected subtitle track format, or null
     *
     * @return selected subtitle track format, can be null
     */
    fun getCurrentSubtitleTrackSelection(trackSelectionArray: TrackSelectionArray): PlayerTrackFormat.Subtitle?
    fun setTrackFormat(trackFormat: PlayerTrackFormat)
    /**
     * rendererType is a raw Int; this interface places no range on it.
     */
    fun disableTrackRenderer(rendererType: Int)
}
