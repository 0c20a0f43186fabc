/*
 * Supplies the player the background notification service attaches to, possibly none.
 */
package com.jalsafen.vidioplayer.playinbackground

import androidx.media3.common.Player

interface PlayerNotification {
    val playerInstance: Player?
}
