/*
 * Wraps a SimpleExoPlayer, delegating every ExoPlayer call to it, and adds video playback with
 * DRM, ads, track control and event dispatching. play runs a fixed sequence: it rebinds the track
 * listener and restarts the dispatcher, sets or clears the DRM secret, rebuilds the ads loader,
 * then builds and prepares a media source. The adViewProvider and adsLoader fields carry state
 * between setAdViewProvider, play and release. A provider must be set before play for any ad
 * loader to be created.
 */
package com.jalsafen.videoplayer2.api

import android.os.Handler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.AdViewProvider
import com.jalsafen.videoplayer2.internal.KmkPlayerEventDispatcher
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger
import com.jalsafen.videoplayer2.internal.MediaSourceFactory
import com.jalsafen.videoplayer2.internal.RemainingDuration
import com.jalsafen.videoplayer2.internal.ads.AdsLoaderFactory
import com.jalsafen.videoplayer2.internal.drm.KmkDrmManager
import com.jalsafen.videoplayer2.internal.iab.AdViewabilityRateAssessor

import io.reactivex.disposables.CompositeDisposable

internal class KmkPlayerImpl(
    private val inner: SimpleExoPlayer,
    private val drmManager: KmkDrmManager,
    private val mediaSourceFactory: MediaSourceFactory,
    private val adsLoaderFactory: AdsLoaderFactory,
    private val eventDispatcher: KmkPlayerEventDispatcher,
    private val eventHolder: KmkPlayerEventHolder,
    override val trackController: TrackController,
    private val adViewabilityRateAssessor: AdViewabilityRateAssessor? = null,
) : ExoPlayer by inner, KmkPlayer {

    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Container for ad views, read by each play call to build the ads loader and the media source.
     */
    private var adViewProvider: AdViewProvider? = null
    /**
     * Loader for the current video's ad. It is replaced on each play and released with the player.
     */
    private var adsLoader: AdsLoader? = null

    override fun addKmkPlayerEventListener(listener: KmkPlayerEventListener) {
        eventHolder.add(listener)
    }

    /**
     * Uses contentDuration, so during an ad the remaining time still refers to the content.
     */
    override fun getRemainingDuration(atPosition: Long): RemainingDuration {
        return RemainingDuration(
            inner.contentDuration,
            atPosition
        )
    }

    override fun mute() {
        inner.volume = SILENT_VOLUME_POINT
    }

    /**
     * Overrides the delegated pause so the viewability assessor pauses together with playback.
     */
    override fun pause() {
        KmkPlayerLogger.d("Pausing Player")
        playWhenReady = false
        adViewabilityRateAssessor?.pause()
    }

    override fun play(video: Video) {
        KmkPlayerLogger.d("Play content with contentId: ${video.contentId}, url: ${video.url}")

        // The media source is built after these steps because it receives the adsLoader that
        // constructAdsLoader has just created.
        prepareTrackAndEvent()
        setDrmSecret(video)
        constructAdsLoader(video)

        inner.setMediaSource(
            mediaSourceFactory.create(
                video,
                adViewProvider,
                adsLoader
            )
        )

        inner.prepare()
        playWhenReady = true
    }

    override fun release() {
        KmkPlayerLogger.d("Releasing Player")

        // Tears down every collaborator, so the instance cannot be played again after this.
        disposable.dispose()
        removeListener(trackController)
        drmManager.release()
        inner.release()
        adsLoader?.release()
        adViewabilityRateAssessor?.clear()
        eventDispatcher.stop()
        eventHolder.clear()
    }

    override fun removeKmkPlayerEventListener(listener: KmkPlayerEventListener) {
        eventHolder.remove(listener)
    }

    override fun resume() {
        playWhenReady = true
        adViewabilityRateAssessor?.resume()
    }

    override fun setAdViewProvider(adViewProvider: AdViewProvider?) {
        // Clears the old container before swapping, so views from a previous ad do not linger.
        this.adViewProvider?.adViewGroup?.removeAllViews()
        this.adViewProvider = adViewProvider
        adViewabilityRateAssessor?.setAdViewProvider(adViewProvider)
    }

    override fun unMute() {
        inner.volume = DEFAULT_VOLUME_POINT
    }

    private fun constructAdsLoader(video: Video) {
        // The previous loader is detached and freed on every play. A new one is created and bound
        // to inner only when a provider with an adViewGroup exists and video.ad is set.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        adsLoader = null
        adViewProvider?.adViewGroup?.apply {
            removeAllViews()
            if (video.ad != null && adViewProvider != null) {
                adsLoader = adsLoaderFactory.create(video.ad, this)
                adsLoader?.setPlayer(inner)
                adViewabilityRateAssessor?.start()
            }
        }
    }

    private fun prepareTrackAndEvent() {
        // Removing first prevents trackController from being registered twice across repeated play
        // calls. Handler() binds the dispatcher to the calling thread's Looper.
        removeListener(trackController)
        eventDispatcher.stop()

        addListener(trackController)
        eventDispatcher.start(Handler())
    }

    private fun setDrmSecret(video: Video) {
        // A video without a secret clears any secret left over from a previous video.
        if (video.secret != null) {
            drmManager.setSecret(video.secret)
        } else {
            drmManager.resetSecret()
        }
    }

    /**
     * Player volume runs from 0 (silent) to 1 (full), so unMute restores full volume rather than
     * any earlier level.
     */
    companion object {
        private const val DEFAULT_VOLUME_POINT = 1.0F
        private const val SILENT_VOLUME_POINT = 0.0F
    }
}
