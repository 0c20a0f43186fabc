package com.jalsafen.videoplayer2.api

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/**
 * Lists the video qualities and subtitles of the current media and selects one of them.
 */
interface TrackController : Player.Listener {
    val selectedVideoTrack: MediaTrack
    val selectedSubtitleTrack: MediaTrack
    val videoTrack: List<MediaTrack>
    val subtitlesTrack: List<MediaTrack>

    fun setTrack(mediaTrack: MediaTrack)

    fun disableTrackRenderer(rendererType: Int)

    /**
     * The tracks of the current media changed; reads the current selection.
     */
    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray)

    /** ExoPlayer 2.19 reports changed tracks only as [Player.EVENT_TRACKS_CHANGED]. */
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_TRACKS_CHANGED) && player is ExoPlayer) {
            onTracksChanged(player.currentTrackGroups, player.currentTrackSelections)
        }
    }

    sealed class MediaTrack {
        abstract val id: Int
        abstract val name: String
        abstract val type: TrackType

        /** The automatic choice (video) or no track (subtitle). */
        data class Default(override val name: String, override val type: TrackType) : MediaTrack() {
            override val id: Int get() = -1
        }

        data class Value(override val id: Int, override val name: String, override val type: TrackType) : MediaTrack()
    }

    enum class TrackType { Video, Subtitle }
}
