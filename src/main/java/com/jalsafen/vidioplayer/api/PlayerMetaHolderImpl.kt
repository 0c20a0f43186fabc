/*
 * Answers straight from the wrapped player. The video format is available only when that player is
 * an ExoPlayer and is null otherwise.
 */
package com.jalsafen.vidioplayer.api

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Reads the facts from the player itself. */
internal class PlayerMetaHolderImpl(private val player: Player) : PlayerMetaHolder {
    override fun getVideoFormat() = (player as? ExoPlayer)?.videoFormat

    fun interface Factory {
        fun create(player: Player): PlayerMetaHolderImpl
    }
}
