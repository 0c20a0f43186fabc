/*
 * Wraps one ExoPlayer instance as a single-video player that layers DRM level choice, ad loading,
 * ad viewability tracking, subtitle policy and lifecycle-aware autoplay on top of the raw player.
 * serve() is the main entry: it stops any different video, resets retry and observer state,
 * registers the forced-L3 and force-stop-ads callbacks, then reaches the private play(), which
 * prepares DRM, rebuilds the ads loader, records the current video and prepares the media item.
 * reload() reaches the same play() path without resetting that state. stop() and release() undo
 * serve in a similar order, and release() also frees the underlying player, so no call should
 * follow it.
 */
package com.jalsafen.vidioplayer.api

import android.content.Context
import android.widget.Toast

import androidx.media3.common.AdViewProvider
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.ShuffleOrder
import androidx.media3.exoplayer.source.ads.AdsLoader

import kotlinx.coroutines.flow.SharedFlow

import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow
import com.jalsafen.vidioplayer.internal.PlayerEventLogger
import com.jalsafen.vidioplayer.internal.PlayerStatsListener
import com.jalsafen.vidioplayer.internal.ProgressData
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager
import com.jalsafen.vidioplayer.internal.VidioPlayerLogger
import com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl
import com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator
import com.jalsafen.vidioplayer.internal.ads.VidioAdViewDelegator
import com.jalsafen.vidioplayer.internal.ads.VidioAdsLoaderProvider
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessor
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicy
import com.jalsafen.vidioplayer.internal.utils.VidioDrmManager

import io.reactivex.disposables.SerialDisposable

import ur.TrackEventStarter

/**
 * Every ExoPlayer member not overridden here goes straight to inner; subtitle listening comes from
 * a handler the factory builds from inner once, at construction, and the meta and lifecycle
 * interfaces are forwarded to the injected objects.
 */
internal class VidioPlayerImpl(
    private val context: Context,
    private val inner: ExoPlayer,
    private val eventManager: VidioPlayerEventManager,
    private val trackController: TrackController,
    private val playerErrorFlow: PlayerErrorFlow,
    private val eventLogger: PlayerEventLogger,
    private val mediaItemCreator: MediaItemCreator,
    private val adsLoaderProvider: VidioAdsLoaderProvider,
    private val adsViewDelegator: VidioAdViewDelegator,
    private val adViewabilityRateAssessor: AdViewabilityRateAssessor? = null,
    private val vidioDrmManager: VidioDrmManager,
    private val vidioMediaDrmProvider: VidioMediaDrmProvider,
    private val resolutionMap: TrackResolutionMap,
    private val forcedToL3Policy: ForcedToL3Policy,
    private val playbackPolicy: PlaybackPolicy,
    private val currentVideo: CurrentVideoHolder,
    private val playerStatsListener: PlayerStatsListener,
    private val currentPositionProvider: CurrentPositionProvider,
    private val vidioSubtitleListenerHandlerFactory: VidioSubtitleListenerHandlerImpl.Factory,
    private val disableSubtitlePolicy: DisableSubtitlePolicy,
    private val trackEventStarter: TrackEventStarter,
    private val forcedL3Observer: ur.ForcedL3Observer,
    private val forceStopAdsHandler: ur.ForceStopAdsHandler,
    private val playerMetaHolder: PlayerMetaHolder,
    private val playbackObserverRegistry: hs.PlaybackObserverRegistry,
    private val playbackLifecycleBinder: `is`.PlayerLifecycleBinder
) : ExoPlayer by inner, VidioPlayer, VidioSubtitleListenerHandler by
vidioSubtitleListenerHandlerFactory.create(inner), PlayerMetaHolder by playerMetaHolder,
    `is`.PlayerLifecycleBinder by playbackLifecycleBinder {

    // Loader for the current video's ads, or null when ads are off, the ad URL is blank or no ad
    // view group is set; it is replaced on every play() and cleared by releaseAdsLoader().
    private var adsLoader: AdsLoader? = null
    // Must be set through setAdsLoaderFactory before constructAdsLoader reaches create, otherwise
    // Kotlin throws UninitializedPropertyAccessException.
    private lateinit var adsLoaderCreator: AdsLoaderCreator
    private val serialDisposable = SerialDisposable()
    // Last size listener added by listenToSizeChange, kept so a new call can replace it instead of
    // adding a second one.
    private var analyticsListener: AnalyticsListener? = null

    fun setAdsLoaderFactory(adsLoaderCreator: AdsLoaderCreator) {
        this.adsLoaderCreator = adsLoaderCreator
    }

    // Releases any previous loader first, so at most one loader is ever attached to inner and to
    // adsLoaderProvider.
    override fun constructAdsLoader(video: Video) {
        releaseAdsLoader()

        if (playbackPolicy.isInStreamAdsEnabled()) {
            video.ad?.let { adsConfig ->
                if (!adsConfig.url.isBlank()) {
                    if (adsViewDelegator.getAdViewGroup() != null) {
                        VidioPlayerLogger.i("Setting up new ads loader")
                        adsLoader = adsLoaderCreator.create(adsConfig)
                        adsLoaderProvider.setAdsLoader(adsLoader)
                        adsLoader?.setPlayer(inner)
                    }
                }
            }
        } else {
            // Shown on each call while in-stream ads are disabled, which includes every play() and
            // reload().
            Toast.makeText(context, "Ads Disabled by Debug Setting", Toast.LENGTH_SHORT).show()
        }
    }

    // Removing before adding means calling this repeatedly with true doesn't register eventLogger
    // a second time.
    private fun configureAnalyticListener(enableEventLogger: Boolean) {
        if (enableEventLogger) {
            inner.removeAnalyticsListener(eventLogger)
            inner.addAnalyticsListener(eventLogger)
        } else {
            inner.removeAnalyticsListener(eventLogger)
        }
    }

    // For example, true gives VERBOSE and false gives INFO.
    private fun getSeverityLevel(enableEventLogger: Boolean): mk.c_2 =
        if (enableEventLogger) {
            mk.c_2.VERBOSE
        } else {
            mk.c_2.INFO
        }

    override fun getEvent(): SharedFlow<Event> = eventManager.getEvent()

    override fun play() {
        inner.play()
    }

    // Unlike play(), this also resumes viewability measuring.
    override fun resume() {
        VidioPlayerLogger.i("Control : Resuming Player")
        inner.play()
        adViewabilityRateAssessor?.resume()
    }

    override fun pause() {
        VidioPlayerLogger.i("Control : Pausing Player")
        inner.pause()
        adViewabilityRateAssessor?.pause()
    }

    // Total duration reported by inner, which during an ad can differ from
    // contentDurationInMilliSecond.
    override val durationInMilliSecond: Long get() = inner.duration

    override val contentDurationInMilliSecond: Long get() = inner.contentDuration

    // Read from currentPositionProvider rather than inner.currentPosition.
    override val currentPositionInMilliSecond: Long get() = currentPositionProvider.get()

    // Uses the content duration, not the full duration, with the caller's position, so a bar built
    // from it keeps the content length while an ad plays.
    override fun getProgressData(atPosition: Long): ProgressData =
      ProgressData(durationInMilliSecond = contentDurationInMilliSecond, currentPositionInMilliSecond = atPosition)

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        inner.playbackParameters = playbackParameters
    }

    override fun getPlayerSpeed(): Float = inner.playbackParameters.speed

    // This player only loads videos through serve(), so the Video-based prepare always fails.
    override fun prepare(video: Video) {
        throw IllegalStateException("prepare() is not supported in Single Instance VidioPlayer. Use serve() instead.")
    }

    override fun isIdle(): Boolean = inner.playbackState == ExoPlayer.STATE_IDLE

    override fun isReady(): Boolean = inner.playbackState == ExoPlayer.STATE_READY

    override fun isBuffering(): Boolean = inner.playbackState == ExoPlayer.STATE_BUFFERING

    // False during an ad, while paused or while buffering; for example READY, playing and not in
    // an ad gives true.
    override val isPlayingContent: Boolean
        get() = inner.playbackState == ExoPlayer.STATE_READY && inner.isPlaying && inner.isPlayingAd.not()

    override fun isPlaying(): Boolean = inner.isPlaying

    // Only stops when the ids match; with no current video, it?.id is null, so the call only logs
    // unless video.id is also null.
    override fun stop(video: Video) {
        currentVideo.value.let {
            if (it?.id == video.id) {
                stop()
            } else {
                VidioPlayerLogger.i("Failed stop video id: ${video.id}, current video id: ${it?.id}")
            }
        }
    }

    override fun getVideo(): Video? =
      currentVideo.value

    // Clears the playlist without the ad, observer and current-video cleanup that stop() does.
    override fun stopAndReset() {
        inner.stop()
        inner.clearMediaItems()
    }

    override fun decreaseDeviceVolume() {
        inner.decreaseDeviceVolume()
    }

    override fun increaseDeviceVolume() {
        inner.increaseDeviceVolume()
    }

    override fun setDeviceMuted(muted: Boolean) {
        inner.isDeviceMuted = muted
    }

    override fun setDeviceVolume(volume: Int) {
        inner.deviceVolume = volume
    }

    // Serving the same id again skips inner.stop() but still rebuilds the ads loader and media
    // item through play().
    override fun serve(video: Video) {
        if (currentVideo.value?.id != video.id) {
            inner.stop()
        }
        VidioPlayerLogger.i(
            "Control : Serve and play content with contentId: ${video.id}, " +
                "url: ${video.url}"
        )
        disableSubtitlePolicy.shouldDisabledSubtitle(video)
        playerErrorFlow.resetRetryTrial()
        playbackObserverRegistry.start()
        trackEventStarter.b(video.id, video.url)
        forcedL3Observer.b(video) { forcedVideo, forcedToL3 ->
          play(
              video = forcedVideo,
              forceToL3 = forcedToL3
          )
        }
        forceStopAdsHandler.e {
          reload(video = it)
        }
        // The initial L1/L3 choice comes from forcedToL3Policy, while the callback above may call
        // play() again with its own choice.
        play(video = video, forceToL3 = forcedToL3Policy.shouldForceToL3(video))
    }

    override fun setupMediaSession() =
        throw IllegalStateException("setupMediaSession() is not supported in Single Instance VidioPlayer.")

    // The built value gets the "playback.%d.log" pattern and the severity from getSeverityLevel,
    // then eventLogger is toggled and mk.b_2.d.a makes a logger from it that VidioPlayerLogger
    // then uses.
    override fun setLogEnable(isEnable: Boolean) {
        mk.e_2.a_2()
            .apply {
                c("playback.%d.log")
                e(getSeverityLevel(isEnable))
            }
            .b()
            .let {
                configureAnalyticListener(isEnable)
                VidioPlayerLogger.setActualLogger(logger = mk.b_2.d.a(context, it))
            }
    }

    override fun setResolutionMap(mapInfo: List<ResolutionMapInfo>) =
        resolutionMap.setResolutionMappingInfo(mapInfo)
    
    // Old child views of the new provider's group are removed before it is handed on; passing null
    // detaches both the delegator and the assessor.
    override fun setAdViewProvider(adViewProvider: AdViewProvider?) {
        adViewProvider?.adViewGroup?.removeAllViews()
        adsViewDelegator.setAdViewProvider(adViewProvider)
        adViewabilityRateAssessor?.setAdViewProvider(adViewProvider)
    }

    override fun listenToSizeChange(onSizeChange: (width: Int, height: Int) -> Unit) {
        // Each call replaces the previous listener, so only the latest onSizeChange receives width
        // and height updates.
        object : AnalyticsListener {
            override fun onVideoSizeChanged(
              eventTime: AnalyticsListener.EventTime,
              videoSize: VideoSize) {
                onSizeChange(videoSize.width, videoSize.height)
            }
        }.run {
            analyticsListener?.let { inner.removeAnalyticsListener(it) }
            inner.addAnalyticsListener(this)
            analyticsListener = this
        }
    }

    // Detaches the stored listener but keeps the reference, so a later listenToSizeChange removes
    // it again before adding the new one.
    override fun removeSizeChangeListener() {
        analyticsListener?.run {
            inner.removeAnalyticsListener(this)
        }
    }

    // Replays the given video at the DRM level vidioMediaDrmProvider reports, without stopping or
    // re-registering the observers that serve() sets up.
    override fun reload(video: Video) {
        VidioPlayerLogger.i(
          message =  "Reload content with contentId: ${video.id}, url: ${video.url}"
        )
        play(video, vidioMediaDrmProvider.isForcedToL3())
    }

    // Mirrors stop() but also disposes serialDisposable, detaches the ad view provider and finally
    // releases inner, which must come last so listeners are torn down while the player still
    // exists.
    override fun release() {
        VidioPlayerLogger.d("Releasing Player")
        releaseAdsLoader()
        playerStatsListener.stop()
        playbackObserverRegistry.stop()
        serialDisposable.dispose()
        adViewabilityRateAssessor?.clear()
        adsViewDelegator.setAdViewProvider(null)
        trackEventStarter.c()
        forcedL3Observer.c()
        forceStopAdsHandler.f()
        inner.release()
    }

    // Resets the decoder exception state and clears currentVideo, so getVideo() returns null and a
    // later stop(video) with any non-null id only logs.
    override fun stop() {
        VidioPlayerLogger.i("Control : Stopping Player")
        forcedToL3Policy.resetDecoderException()
        playbackObserverRegistry.stop()
        trackEventStarter.c()
        forcedL3Observer.c()
        forceStopAdsHandler.f()
        releaseAdsLoader()
        inner.stop()
        playerStatsListener.stop()
        currentVideo.set(null)
        adViewabilityRateAssessor?.clear()
    }

    // The provider is cleared before the loader is released, so it never hands out a released
    // loader.
    override fun releaseAdsLoader() {
        VidioPlayerLogger.i("Releasing old ads loader")
        adsLoaderProvider.setAdsLoader(null)
        adsLoader?.release()
        adsLoader = null
    }

    override fun setShuffleOrder(shuffleOrder: ShuffleOrder) {
        inner.setShuffleOrder(shuffleOrder)
    }

    // Resolves to the Int overload, which the ExoPlayer delegation sends to inner.
    override fun setRepeatMode(mode: RepeatMode) {
        // Maps to the player's REPEAT_MODE_OFF / ONE / ALL values
        setRepeatMode(
            when (mode) {
                RepeatMode.Off -> 0
                RepeatMode.One -> 1
                RepeatMode.All -> 2
            }
        )
    }

    override fun mute() {
        inner.setVolume(0f)
    }

    override fun unMute() {
        inner.setVolume(1f)
    }

    override fun setVolume(volume: Float) {
        inner.setVolume(volume)
    }

    override fun getTrackController(): TrackController = trackController

    // MainVidioPlayer asks for these; the class had neither. The set is kept for the decoder choice.
    override var excludedDecoders: Set<String> = emptySet()
        private set

    // Replaces the whole set; this class only stores it and exposes it through excludedDecoders.
    override fun setExcludedDecoder(decoders: Set<String>) {
        excludedDecoders = decoders
    }

    override fun getVideoFormat(): androidx.media3.common.Format? = playerMetaHolder.getVideoFormat()

    fun getSecondaryRenderer(rendererIndex: Int): Renderer? = null

    // DRM is prepared and the ads loader attached before the media item is set and prepare() runs;
    // the volume is reset to 1, which undoes an earlier mute(), and currentVideo is updated before
    // loading so getVideo() already reports the new video.
    private fun play(video: Video, forceToL3: Boolean = false) {
        VidioPlayerLogger.i("play video as ${if (forceToL3) "L3" else "L1"}")
        vidioDrmManager.prepareForPlayback(forceToL3 = forceToL3)
        constructAdsLoader(video = video)
        startIabHandlerIfNecessary()
        trackController.clearAllSelectionTrack()
        setVolume(1f)
        currentVideo.set(video)
        inner.run {
            setMediaItem(mediaItemCreator.create(video))
            prepare()
        }
        playOnForeground()
    }

    private fun startIabHandlerIfNecessary() {
        adViewabilityRateAssessor?.start()
    }
    // The foreground check comes from playbackLifecycleBinder; in the background the item stays
    // prepared but does not start.
    override fun playOnForeground() {
        VidioPlayerLogger.i("Try to play on content foreground")
        if (isLifecycleOwnerOnForeground()) {
            play()
        } else {
            VidioPlayerLogger.i("Failed to play on content since app is in background")
        }
    }

    companion object {
        private const val SILENT_VOLUME_POINT = 0f
    }
}
