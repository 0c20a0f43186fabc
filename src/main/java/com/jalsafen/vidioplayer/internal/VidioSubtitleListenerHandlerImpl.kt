package com.jalsafen.vidioplayer.internal

import androidx.media3.exoplayer.ExoPlayer
import com.jalsafen.vidioplayer.api.VidioSubtitleListenerHandler

/** The subtitle listener handler of one player (the interface declares no members yet). */
internal class VidioSubtitleListenerHandlerImpl(private val player: ExoPlayer) : VidioSubtitleListenerHandler {
    fun interface Factory {
        fun create(player: ExoPlayer): VidioSubtitleListenerHandler
    }
}
