package com.jalsafen.videoplayer2

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.SubtitleView
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * The player as the watch page's controls drive it (ExoPlayer): play and pause, seek, mute, its
 * state and position, and the video qualities it offers (as "720p", ...), told again each time its
 * tracks change, and its subtitles (by their labels), one of which it shows when picked.
 */
class KmkVideoPlayer(private val player: ExoPlayer) {
    private val qualities = BehaviorSubject.create<List<String>>()

    init {
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                qualities.onNext(tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
                    .flatMap { group -> (0 until group.length).map { "${group.getTrackFormat(it).height}p" } }
                    .distinct())
            }
        })
    }

    fun addListener(listener: Player.Listener) = player.addListener(listener)

    fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    /** The video qualities of the media, each time its tracks change. */
    fun onTrackRefreshed(): Observable<List<String>> = qualities

    /** Shows the subtitle's lines on [view]. */
    fun addTextOutput(view: SubtitleView) {
        player.addListener(object : Player.Listener {
            override fun onCues(cueGroup: CueGroup) = view.setCues(cueGroup.cues)
        })
    }

    /** The labels of the media's subtitles, in the media's order. */
    fun getSubtitles(): List<String> = textGroups().map { subtitleLabel(it) }

    /** The label of the subtitle shown, null while none is. */
    fun getSelectedSubtitle(): String? = textGroups().firstOrNull { it.isSelected }?.let { subtitleLabel(it) }

    /** Shows the subtitle labelled [label]. */
    fun selectSubtitle(label: String) {
        val group = textGroups().first { subtitleLabel(it) == label }
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0)).build()
    }

    private fun textGroups() = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }

    private fun subtitleLabel(group: Tracks.Group) = group.getTrackFormat(0).run { label ?: language ?: id.orEmpty() }

    /** Plays the video at no more than [quality] ("720p"). */
    fun selectQuality(quality: String) {
        val height = quality.removeSuffix("p").toInt()
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setMaxVideoSize(Int.MAX_VALUE, height).build()
    }

    fun setMute(mute: Boolean) {
        player.volume = if (mute) 0f else 1f
    }

    fun seekTo(position: Long) = player.seekTo(position)

    fun getPlaybackState(): Int = player.playbackState

    fun isPlayingAd(): Boolean = player.isPlayingAd

    fun getCurrentManifest(): Any? = player.currentManifest

    fun getPlayWhenReady(): Boolean = player.playWhenReady

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun getCurrentPosition(): Long = player.currentPosition

    /** 0 while the duration is not known. */
    fun getDuration(): Long = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L

    fun getBufferedPosition(): Long = player.bufferedPosition
}
