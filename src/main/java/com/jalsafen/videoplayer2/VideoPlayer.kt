package com.jalsafen.videoplayer2

import android.content.Context
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

/**
 * A plain video player (ExoPlayer) drawing on a surface: the previews of the upload and edit
 * screens, and the v2 watch page's content with its listeners.
 */
class VideoPlayer private constructor(private val player: ExoPlayer) {

    /** Hears the player's state change (Player.STATE_*). */
    fun interface StateListener {
        fun onStateChanged(playWhenReady: Boolean, playbackState: Int)
    }

    /** Hears a playback error. */
    fun interface ErrorListener {
        fun onError(error: Exception)
    }

    /** Hears the content start playing. */
    fun interface PlaybackListener {
        fun onPlaybackStarted()
    }

    private var stateListener: StateListener? = null
    private var errorListener: ErrorListener? = null
    private var playbackListener: PlaybackListener? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                stateListener?.onStateChanged(player.playWhenReady, playbackState)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) playbackListener?.onPlaybackStarted()
            }

            override fun onPlayerError(error: PlaybackException) {
                errorListener?.onError(error)
            }
        })
    }

    /** The media the player has, null before any. */
    val mediaUri: String?
        get() = player.currentMediaItem?.localConfiguration?.uri?.toString()

    /** Plays the content at [uri] from its start. */
    fun playContent(uri: String) {
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun setErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        playbackListener = listener
    }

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

    /** The same player as the watch page's controls drive it. */
    val kmkPlayer: KmkVideoPlayer by lazy { KmkVideoPlayer(player) }

    companion object {
        @JvmField
        val factory: Companion = this

        /** [config]: the caller's player settings; a plain preview player uses none of them. */
        fun create(context: Context, config: Any): VideoPlayer = VideoPlayer(ExoPlayer.Builder(context).build())
    }
}
