package com.jalsafen.vidioplayer.api

import android.content.Intent

/** The player's view. */
interface VidioPlayerView {
    /** What the background-play notification shows: the title, the screen it opens and its artwork. */
    data class PlayerNotificationContent(val title: String, val intent: Intent?, val imageUrl: String?)
}
