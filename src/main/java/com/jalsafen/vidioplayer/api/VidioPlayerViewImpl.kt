package com.jalsafen.vidioplayer.api

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.jalsafen.vidioplayer.internal.view.presentation.VidioPlayerViewPresenter

/** The player's view: media3's player view, whose surface can be kept out of screenshots and recordings. */
internal class VidioPlayerViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs), VidioPlayerView {
    var surfaceViewSecure: Boolean = false
        set(value) {
            field = value
            (videoSurfaceView as? SurfaceView)?.setSecure(value)
        }

    /** Set by the internal view factory: the view's controls and settings follow it. */
    var presenter: VidioPlayerViewPresenter? = null

    override fun setPlayer(player: Player?) {
        super.setPlayer(player?.let { presenter?.bind(it) ?: it })
    }
}
