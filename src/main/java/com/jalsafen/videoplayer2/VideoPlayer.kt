package com.jalsafen.videoplayer2

import android.content.Context
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/** A plain video player (ExoPlayer) drawing on a surface: the previews of the upload and edit screens. */
class VideoPlayer private constructor(private val player: ExoPlayer) {

    fun prepare(source: MediaSource) {
        player.setMediaSource(source)
        player.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    /** Null detaches the player from its surface. */
    fun setDisplay(holder: SurfaceHolder?) = player.setVideoSurfaceHolder(holder)

    fun setSurfaceHolder(holder: SurfaceHolder?) = setDisplay(holder)

    fun release() = player.release()

    companion object {
        @JvmField
        val factory: Companion = this

        /** [config]: the caller's player settings; a plain preview player uses none of them. */
        fun create(context: Context, config: Any): VideoPlayer = VideoPlayer(ExoPlayer.Builder(context).build())
    }
}
