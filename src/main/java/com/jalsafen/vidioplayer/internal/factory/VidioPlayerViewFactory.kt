/*
 * Inflates the player view, binds it to a given VidioPlayer and inserts it into the parent. The ad
 * view provider is set and a presenter is created using the player's track controller. The view is
 * then attached to the player, which is cast to Player, and finally added as the parent's first
 * child.
 */
package com.jalsafen.vidioplayer.internal.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.media3.common.Player

import com.jalsafen.vidioplayer.R
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.VidioPlayerView
import com.jalsafen.vidioplayer.api.VidioPlayerViewImpl
import com.jalsafen.vidioplayer.internal.view.presentation.VidioPlayerViewPresenter

internal object VidioPlayerViewFactory {

    fun create(
        parent: ViewGroup,
        player: VidioPlayer,
        isControlsEnabled: Boolean,
        isAdViewEnabled: Boolean,
        isSurfaceViewSecure: Boolean,
        isFullscreenAllowed: Boolean,
        isPlaybackSpeedEnabled: () -> Boolean,
    ): VidioPlayerView {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.vidio_player_view, parent, false) as VidioPlayerViewImpl
        view.surfaceViewSecure = isSurfaceViewSecure
        // When isAdViewEnabled is false, null is passed, so the player gets no ad view provider
        // from this view.
        player.setAdViewProvider(if (isAdViewEnabled) view else null)
        view.presenter = VidioPlayerViewPresenter(
            view,
            player.getTrackController(),
            isControlsEnabled,
            isFullscreenAllowed,
            isPlaybackSpeedEnabled,
        )
        // Throws ClassCastException if the VidioPlayer implementation is not a Player.
        view.player = player as Player
        // Index 0 places the view before the parent's existing children in drawing order, so those
        // children draw on top of it.
        parent.addView(view, 0)
        return view
    }
}
