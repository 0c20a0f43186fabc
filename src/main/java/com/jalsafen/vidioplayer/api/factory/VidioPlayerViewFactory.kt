package com.jalsafen.vidioplayer.api.factory

import android.content.Context
import android.view.LayoutInflater
import com.jalsafen.vidioplayer.R
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.VidioPlayerView
import com.jalsafen.vidioplayer.api.VidioPlayerView.VidioPlayerViewConfig
import com.jalsafen.vidioplayer.api.VidioPlayerViewImpl

/** Makes a player view set up by its config; the player shows its ads in it when the config allows. */
internal object VidioPlayerViewFactory {
    fun create(context: Context, vidioPlayer: VidioPlayer, vidioPlayerViewConfig: VidioPlayerViewConfig): VidioPlayerView {
        val view = LayoutInflater.from(context).inflate(R.layout.vidio_player_view, null) as VidioPlayerViewImpl
        view.surfaceViewSecure = vidioPlayerViewConfig.isSurfaceViewSecure
        vidioPlayer.setAdViewProvider(if (vidioPlayerViewConfig.isAdViewEnabled) view else null)
        return view
    }
}
