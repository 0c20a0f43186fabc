/*
 * Exposes the player that the notification service should control, which may be null.
 */
package com.jalsafen.videoplayer2.playinbackground

import com.google.android.exoplayer2.Player

internal interface PlayerNotification {
    val playerInstance: Player?
}
