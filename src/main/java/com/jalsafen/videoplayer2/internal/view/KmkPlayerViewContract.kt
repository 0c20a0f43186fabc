/*
 * The contract between the player view and its presenter. The View carries out display commands:
 * controller layout, seeking, the fullscreen button, the settings sheet, keep-screen, the play
 * icon, and the speed and MIME labels. The Presenter takes the view's user actions and its
 * configuration and detach callbacks, and holds the current position and the content duration. As
 * both a Player.Listener and a KmkPlayerEventListener, the presenter can be registered with the
 * player and with the player's own event dispatch, and it accepts KmkPlayerViewEventListener
 * registrations. Its default onEvents turns a tracks-changed event into an onTracksChanged call.
 */
package com.jalsafen.videoplayer2.internal.view

import android.content.res.Configuration
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jalsafen.videoplayer2.api.Event.Video.SeekSource
import com.jalsafen.videoplayer2.api.KmkPlayerEventListener
import com.jalsafen.videoplayer2.api.KmkPlayerViewEventListener
import com.jalsafen.videoplayer2.api.TrackController.MediaTrack
import com.jalsafen.videoplayer2.internal.view.presentation.KmkPlayerViewPresenter

/** The player view and its presenter: the view's controls, its settings sheet and what it shows of the player. */
interface KmkPlayerViewContract {
    interface View {
        fun setControllerView(layoutId: Int)
        fun seek(position: Long)
        fun showFullscreenToggleButton()
        fun hideFullscreenToggleButton()
        fun showSettingDialog(videoOption: KmkPlayerViewPresenter.Option.VideoQuality, subtitleOption: KmkPlayerViewPresenter.Option.Subtitle?)
        fun hideSettingDialog()
        fun handleControllerView()
        fun setFullScreenToggleButton(isPortrait: Boolean)
        fun updateNetworkSpeed(speed: String)
        fun updateMimeTypeInfo(mimeType: String)
        fun enableKeepScreen()
        fun disableKeepScreen()
        fun showPlayPauseButton()
        fun hidePlayPauseButton()
        fun setPlayIcon(type: PlayIconType)
        fun enableController()
        fun resume()
    }

    /** Hears the player (its state and tracks) and the player's own events (bandwidth, MIME type). */
    interface Presenter : Player.Listener, KmkPlayerEventListener {
        var currentPosition: Long
        var contentDuration: Long

        fun addListener(listener: KmkPlayerViewEventListener)
        fun removeListener(listener: KmkPlayerViewEventListener)
        fun onRewind(currentPosition: Long, duration: Long, action: SeekSource)
        fun onForward(currentPosition: Long, duration: Long, action: SeekSource)
        fun onSetFullscreenButton(visible: Boolean)
        fun onShowVideoOption()
        fun onFullScreenToggle()
        fun onPauseButtonClicked()
        fun onControllerVisibilityChange(visibility: Boolean)
        fun onSettingItemSelected(item: MediaTrack)
        fun onConfigurationChanged(configuration: Configuration)
        fun onDetachedFromWindow()

        /** The tracks of the current media changed. */
        fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray)

        /** ExoPlayer 2.19 reports changed tracks only as [Player.EVENT_TRACKS_CHANGED]. */
        override fun onEvents(player: Player, events: Player.Events) {
            // Both checks are needed: the track groups and selections are read through ExoPlayer,
            // so a plain Player reporting the event is ignored, and batches without the event pass
            // through untouched.
            if (events.contains(Player.EVENT_TRACKS_CHANGED) && player is ExoPlayer) {
                onTracksChanged(player.currentTrackGroups, player.currentTrackSelections)
            }
        }
    }

    /**
     * The icon choices that setPlayIcon takes.
     */
    enum class PlayIconType { Play, Replay }
}
