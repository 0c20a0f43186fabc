/*
 * Declares the full control contract of a video player: state queries, loading and stopping media,
 * transport commands, volume and speed, surface and ad setup, decoder exclusion and lifecycle
 * binding, on top of the event and listener interfaces it extends.
 */
package com.jalsafen.vidioplayer.api

import android.view.SurfaceView

import com.jalsafen.vidioplayer.PlayerEventFlow

/**
 * An implementation must satisfy all eight supertypes; the package name is is backtick-quoted
 * because is is a Kotlin keyword.
 */
interface MainVidioPlayer :
    ur.i_2,
    ur.f_2,
    or.a_2,
    or.c_2,
    PlayerMetaHolder,
    VidioSubtitleListenerHandler,
    PlayerEventFlow,
    `is`.PlayerLifecycleBinder {

    fun isBuffering(): Boolean

    fun isPlaying(): Boolean

    val currentPositionInMilliSecond: Long

    val contentDurationInMilliSecond: Long

    val durationInMilliSecond: Long

    fun getTrackController(): TrackController

    fun getPlayerSpeed(): Float

    fun isReady(): Boolean

    fun isIdle(): Boolean

    fun isCurrentMediaItemLive(): Boolean

    fun getVolume(): Float

    fun setVolume(volume: Float)

    /**
     * Nullable, so callers must handle a missing video.
     */
    fun getVideo(): Video?

    /**
     * Bind player to lifecycle owner to allow observing its lifecycle events.
     */
    override fun bindToLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner)

    fun prepare(video: Video)

    fun reload(video: Video)

    fun stop(video: Video)

    fun stop()

    fun release()

    fun pause()

    fun playOnForeground()

    fun resume()

    override fun isLifecycleOwnerOnForeground(): Boolean

    fun seekTo(positionInMilliSecond: Long)

    fun seekToDefaultPosition()

    fun mute()

    fun unMute()

    fun setRepeatMode(repeatMode: RepeatMode)

    fun setPlaybackSpeed(speed: Float)

    fun setVideoSurfaceView(textureView: SurfaceView?)

    fun clearVideoSurfaceView(surfaceView: SurfaceView?)

    fun setResolutionMap(resolutionMap: List<ResolutionMapInfo>)

    fun serve(video: Video)

    fun setupMediaSession()

    fun constructAdsLoader(video: Video)

    fun setAdViewProvider(adViewProvider: androidx.media3.common.AdViewProvider?)

    /**
     * Its default body does nothing, so implementations may leave it out; its parameter type is
     * also one of this interface's supertypes.
     */
    fun setAdViewConfigurator(playerAdViewConfigurator: or.c_2) = Unit

    fun releaseAdsLoader()

    fun setExcludedDecoder(decoders: Set<String>)

    val excludedDecoders: Set<String>

    fun isPlayingAd(): Boolean

    val isPlayingContent: Boolean

    override fun getCurrentLifecycleOwner(): androidx.lifecycle.LifecycleOwner?
}
