package com.jalsafen.videoplayer2.api

import android.content.Intent

/**
 * The player view. Only what the background-play notification reads of it is written so far.
 */
class KmkPlayerView {
    /** What the background-play notification shows: its title, content intent and artwork URL. */
    data class PlayerNotificationContent(val title: String, val intent: Intent?, val imageUrl: String?)
}
