package com.jalsafen.videoplayer2.api

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AdViewProvider
import com.jalsafen.videoplayer2.internal.RemainingDuration
import com.jalsafen.videoplayer2.internal.factory.KmkPlayerFactory

/**
 * API for KMK media player
 */
interface KmkPlayer : ExoPlayer {

    /**
     * Getter allows you to control track groups
     *
     * @return Instance of [TrackController]
     */
    val trackController: TrackController

    /**
     * Derived from the content duration and the given position.
     */
    fun getRemainingDuration(atPosition: Long): RemainingDuration
    fun addKmkPlayerEventListener(listener: KmkPlayerEventListener)
    fun removeKmkPlayerEventListener(listener: KmkPlayerEventListener)

    /**
     * Play video
     *
     * @param video try play video with this config
     */
    fun play(video: Video)

    /**
     * Resume player
     */
    fun resume()

    /**
     * Mute the player
     */
    fun mute()

    /**
     * Unmute the player
     */
    fun unMute()

    /**
     * Builder to create [KmkPlayer] instance
     */
    class Builder(private val context: Context) {

        // Playback logging stays off unless enabled before build().
        private var playbackLogEnable = false

        fun setEnablePlaybackLog(enable: Boolean) = apply { playbackLogEnable = enable }

        fun build(): KmkPlayer = KmkPlayerFactory.create(
            context,
            playbackLogEnable
        )
    }

    /**
     * Set before play(video) so ads in that video have a view to render into.
     */
    fun setAdViewProvider(adViewProvider: AdViewProvider?)
}
