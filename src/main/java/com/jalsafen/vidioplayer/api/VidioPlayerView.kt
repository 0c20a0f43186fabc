package com.jalsafen.vidioplayer.api

import android.content.Intent

/** The player's view. */
interface VidioPlayerView {
    /** What the background-play notification shows: the title, the screen it opens and its artwork. */
    data class PlayerNotificationContent(val title: String, val intent: Intent?, val imageUrl: String?)

    /** How the video fills the view: whole, or zoomed to fill it and cropped. */
    enum class ResizeMode { FIT, ZOOM }

    /** The view's setup: its ad view, and a surface kept out of screenshots. */
    data class VidioPlayerViewConfig(
        val isAdViewEnabled: Boolean,
        val isSurfaceViewSecure: Boolean,
    )
}
