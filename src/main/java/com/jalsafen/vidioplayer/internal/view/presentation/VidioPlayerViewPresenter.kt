package com.jalsafen.vidioplayer.internal.view.presentation

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.api.VidioPlayerViewImpl

/**
 * The player view's presenter (the newer form of videoplayer2's KmkPlayerViewPresenter): the
 * view's controls only when enabled, its full-screen button only when allowed, the playback-speed
 * setting only while enabled, and the screen kept on while the player plays or buffers. The audio
 * track and subtitles are chosen in the controls' own menus, through the player's track selector.
 */
internal class VidioPlayerViewPresenter(
    private val view: VidioPlayerViewImpl,
    private val trackController: TrackController,
    private val isControlsEnabled: Boolean,
    private val isFullscreenAllowed: Boolean,
    private val isPlaybackSpeedEnabled: () -> Boolean,
) : Player.Listener {

    /** Told of each full-screen toggle: true when the view goes full screen. */
    var onFullScreenToggle: ((Boolean) -> Unit)? = null

    private var player: Player? = null

    init {
        view.useController = isControlsEnabled
        view.setFullscreenButtonClickListener(
            if (isFullscreenAllowed) PlayerView.FullscreenButtonClickListener { onFullScreenToggle?.invoke(it) } else null,
        )
    }

    /** The player the view shows: the given one, offering the speed setting only while it is enabled. */
    fun bind(player: Player): Player {
        this.player?.removeListener(this)
        this.player = player
        player.addListener(this)
        updateKeepScreenState()
        return object : ForwardingPlayer(player) {
            override fun isCommandAvailable(command: Int): Boolean =
                (command != Player.COMMAND_SET_SPEED_AND_PITCH || isPlaybackSpeedEnabled()) && super.isCommandAvailable(command)

            override fun getAvailableCommands(): Player.Commands =
                if (isPlaybackSpeedEnabled()) super.getAvailableCommands()
                else super.getAvailableCommands().buildUpon().remove(Player.COMMAND_SET_SPEED_AND_PITCH).build()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) = updateKeepScreenState()

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = updateKeepScreenState()

    // The screen stays awake while playing or buffering and may sleep in every other state.
    private fun updateKeepScreenState() {
        val player = player ?: return
        view.keepScreenOn = player.playWhenReady &&
            (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_BUFFERING)
    }
}
