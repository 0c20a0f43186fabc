package com.jalsafen.vidioplayer.internal

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import com.jalsafen.videoplayer2.internal.PlayEventInitiator
import com.jalsafen.vidioplayer.api.Event

/**
 * Turns the player's callbacks into the player's events and hands each on to the listeners of its
 * event holder: going into an ad (Ad.Started; an audio ad when no video track plays), one ad
 * ending (Ad.Completed) and going back to the content (Ad.ContentResumedAfterAds). It also keeps
 * the video quality in step with the tracks played, and tells the play-event initiator of each
 * timeline change and of each end of buffering.
 */
internal class VidioPlayerEventDispatcher(
    private val eventHolder: VidioPlayerEventHolder,
    private val videoQualitySelection: VideoQualitySelection,
    private val playEventInitiator: PlayEventInitiator,
) : Player.Listener {
    private var playingAd: Pair<Int, Int>? = null

    override fun onTracksChanged(tracks: Tracks) {
        videoQualitySelection.changeMyTrack(tracks)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        playEventInitiator.accept(PlayEventInitiator.PlayEventInitiatorType.TIMELINE_CHANGED)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) playEventInitiator.accept(PlayEventInitiator.PlayEventInitiatorType.BUFFER_COMPLETED)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (!events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED, Player.EVENT_TRACKS_CHANGED)) return
        // The ad playing now, by its group and its index in the group; null while the content plays.
        val ad = if (player.isPlayingAd) player.currentAdGroupIndex to player.currentAdIndexInAdGroup else null
        if (ad == playingAd) return
        if (playingAd != null) eventHolder.dispatch(Event.Ad.Completed)
        if (ad != null) {
            eventHolder.dispatch(Event.Ad.Started(isAudioAd = !player.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)))
        } else {
            eventHolder.dispatch(Event.Ad.ContentResumedAfterAds)
        }
        playingAd = ad
    }
}
