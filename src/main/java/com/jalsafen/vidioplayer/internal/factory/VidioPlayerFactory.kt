/*
 * Builds a ready-to-use VidioPlayer from configuration flags. It creates a video-size-limited
 * track selector, a media source factory bound to shared ad loader and ad view holders, and the
 * underlying player; it then layers the track, quality, error, ad and event components on top and
 * passes them all to VidioPlayerImpl. One holder for the current Video, created empty, is shared
 * across the graph: VideoSizeLimiter and PlayerTrackSelectorImpl read it through lambdas, and
 * VidioPlayerImpl writes it through currentVideoUpdate. Several instances are deliberately passed
 * to more than one consumer so they act on the same state: the track selector, bandwidth meter, ad
 * holders and event holders.
 */
package com.jalsafen.vidioplayer.internal.factory

import android.content.Context

import androidx.media3.common.c_2
import androidx.media3.exoplayer.g_2
import androidx.media3.exoplayer.trackselection.h_2

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.jalsafen.vidioplayer.api.TrackControllerImpl
import com.jalsafen.vidioplayer.api.TrackResolutionMapImpl
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.VidioPlayerImpl
import com.jalsafen.vidioplayer.internal.BLWEPolicy
import com.jalsafen.vidioplayer.internal.DependenciesHolder
import com.jalsafen.vidioplayer.internal.LimitTrackSelection
import com.jalsafen.vidioplayer.internal.MainLooperProviderImpl
import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.OnLoadErrorLogger
import com.jalsafen.vidioplayer.internal.PlayEventInitiatorImpl
import com.jalsafen.vidioplayer.internal.PlayerErrorMediatorImpl
import com.jalsafen.vidioplayer.internal.PlayerEventLogger
import com.jalsafen.vidioplayer.internal.PlayerTrackSelectorImpl
import com.jalsafen.vidioplayer.internal.SchedulerProviderImpl
import com.jalsafen.vidioplayer.internal.VideoQualitySelectionImpl
import com.jalsafen.vidioplayer.internal.VideoResolutionProviderImpl
import com.jalsafen.vidioplayer.internal.VideoSizeLimiter
import com.jalsafen.vidioplayer.internal.VidioPlayerEventDispatcher
import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder
import com.jalsafen.vidioplayer.internal.VidioPlayerLogger
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandler
import com.jalsafen.vidioplayer.internal.ads.AdsLoaderFactory
import com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler
import com.jalsafen.vidioplayer.internal.ads.ImaAdsLoaderBuilderFactory
import com.jalsafen.vidioplayer.internal.ads.VidioAdViewDelegator
import com.jalsafen.vidioplayer.internal.ads.VidioAdsLoaderProvider
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessor
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import com.jalsafen.vidioplayer.internal.utils.BuildVersionCheckerImpl
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverter
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverterImpl

import f4.e_2

import fa0.h1_2
import fa0.q0_2

import a5.j_2

internal object VidioPlayerFactory {

    fun create(
        context: Context,
        playbackLogEnable: Boolean,
        enableDebugAdsObstruction: Boolean,
        bufferedPositionThreshold: Long,
        maxVideoHeight: Int?,
        retryableAsL3: Boolean,
        refreshableExceptionList: List<RefreshableErrorManager.RefreshableErrorPolicy>,
        sourceSwitchErrorReloadEnable: Boolean,
        adsVolume: Float,
        forcedToL3Policy: ForcedToL3Policy,
        enableFallbackDecoder: Boolean,
    ): VidioPlayer {
        // Starts as null, so the limiter and track selector see no Video until VidioPlayerImpl
        // calls currentVideoUpdate.
        val currentVideo: q0_2<Video?> = h1_2.a(null)

        // The lambda reads currentVideo.value each time it is invoked rather than capturing it
        // once, so later updates from VidioPlayerImpl reach the limiter.
        val videoSizeLimiter = VideoSizeLimiter(maxVideoHeight, forcedToL3Policy) {
            currentVideo.value
        }

        // modify defaultTrackSelector
        val trackSelector: h_2 =
            h_2(
                context,
                LimitTrackSelection.Factory(videoSizeLimiter),
            )
        // Called before the player is built around trackSelector, so the player starts out with
        // these parameters in place.
        trackSelector.k(
            trackSelector.b().H()
                .N()
                .B(),
        )

        // This single meter instance goes to both the player builder and
        // VidioPlayerEventDispatcher, so both read from the same meter.
        val bandwidthMeter = x4.h_2.a_2(context).a()
        val trackResolutionMap = TrackResolutionMapImpl()
        val vidioAdViewDelegator = VidioAdViewDelegator()
        val vidioAdsLoaderProvider = VidioAdsLoaderProvider()
        val audioAttributes = buildAudioAttributes()
        // The same vidioAdsLoaderProvider and vidioAdViewDelegator instances are also passed to
        // VidioPlayerImpl (as adsLoaderProvider and adViewProvider) and to
        // AudioAdsBackgroundHandler, so the media source factory and those consumers share them.
        val videoPlayerAdMediaSourceFactory =
            androidx.media3.exoplayer.source.h_2(DependenciesHolder.getDataSourceFactory(context), j_2())
                .h(vidioAdsLoaderProvider)
                .g(vidioAdViewDelegator)

        val player: g_2 = g_2.c_2(context)
            .e(videoPlayerAdMediaSourceFactory)
            .f(
                e_2(context).apply {
                    // The fallback-decoder flag is applied only to this e_2 instance, which the
                    // builder receives through f.
                    b(enableFallbackDecoder)
                },
            )
            .g(trackSelector)
            .c(bandwidthMeter)
            .b(audioAttributes)
            .d()
            .a()

        val trackToVideoQualityConverter = createFormatToVideoConverter()
        // Wraps the same trackSelector instance the player uses, and reads currentVideo lazily,
        // just as the limiter does.
        val playerTrackSelector =
            PlayerTrackSelectorImpl(trackSelector, forcedToL3Policy) {
                currentVideo.value
            }

        // Two separate holders are kept: adsEventHolder receives only the ad handlers below and
        // goes only to AdsLoaderFactory, while vidioEventHolder is shared by TrackControllerImpl,
        // the dispatcher, AdsLoaderFactory and VidioPlayerImpl.
        val adsEventHolder = VidioPlayerEventHolder()
        val vidioEventHolder = VidioPlayerEventHolder()

        val videoResolutionProvider = VideoResolutionProviderImpl(
            playerTrackSelector,
            trackResolutionMap,
        )
        // isPlayingAd is passed as a lambda so it queries the player each time it is called, not
        // just once here.
        val trackController = TrackControllerImpl(
            playerTrackSelector = playerTrackSelector,
            trackToVideoQualityConverter = trackToVideoQualityConverter,
            vidioPlayerEventHolder = vidioEventHolder,
            videoResolutionProvider = videoResolutionProvider,
            isPlayingAd = {
                player.isPlayingAd
            },
        )
        // The same trackController is used here and also handed to the dispatcher as
        // bandwidthEstimationController.
        val videoQualitySelection = VideoQualitySelectionImpl(
            playerTrackSelector = playerTrackSelector,
            trackToVideoQualityConverter = trackToVideoQualityConverter,
            trackController = trackController,
        )
        val buildVersionChecker = BuildVersionCheckerImpl()
        val playerErrorFragmentator =
            PlayerErrorMediatorImpl(
                buildVersionChecker,
                sourceSwitchErrorReloadEnable,
            )
        val playEventInitiator = PlayEventInitiatorImpl()
        val mainLooperProvider = MainLooperProviderImpl()
        val bufferedLiveWindowEdgeCalculationPolicy =
            BLWEPolicy(
                bufferedPositionThreshold,
            )
        val logger = createOnLoadErrorLogger()
        val refreshableErrorManager = RefreshableErrorManager(refreshableExceptionList)
        // The dispatcher takes player and bandwidthMeter, the same instances the player was built
        // with, plus the shared playerTrackSelector, vidioEventHolder and playEventInitiator.
        val playerEventDispatcher = VidioPlayerEventDispatcher(
            exoPlayer = player,
            bandwidthMeter = bandwidthMeter,
            playerTrackSelector = playerTrackSelector,
            videoQualitySelection = videoQualitySelection,
            vidioPlayerEventHolder = vidioEventHolder,
            playEventInitiator = playEventInitiator,
            bufferedLiveWindowEdgeCalculationPolicy = bufferedLiveWindowEdgeCalculationPolicy,
            onLoadErrorLogger = logger,
            refreshableErrorManager = refreshableErrorManager,
            forcedToL3Policy = forcedToL3Policy,
            bandwidthEstimationController = trackController,
            mainLooperProvider = mainLooperProvider,
        )
        // retryAbleAsL3 is a property rather than a constructor argument, so it is set here once
        // the dispatcher exists.
        playerEventDispatcher.retryAbleAsL3 = retryableAsL3

        val playerEventLogger =
            PlayerEventLogger(
                trackSelector,
            )

        val mediaItemCreator = MediaItemCreator(DependenciesHolder.getExoDownloadManager(context))

        // With enableDebugAdsObstruction false, VidioPlayerImpl receives null for iabInstance.
        val iabInstance = if (enableDebugAdsObstruction) {
            AdViewabilityRateAssessor(context)
        } else {
            null
        }

        val audioAdsBackgroundHandler = AudioAdsBackgroundHandler(vidioAdViewDelegator)
        val adsConfigHandler =
            AdsConfigHandler(
                player,
                adsVolume,
            )

        // Both ad handlers are registered on adsEventHolder before AdsLoaderFactory receives that
        // holder.
        adsEventHolder.apply {
            add(audioAdsBackgroundHandler)
            add(adsConfigHandler)
        }

        VidioPlayerLogger.d("Creating VidioPlayer")

        // playEventInitiator is shared with the dispatcher, and player is the same instance the
        // rest of the graph uses.
        val adsLoaderFactory = AdsLoaderFactory(
            context,
            vidioEventHolder,
            adsEventHolder,
            player,
            playEventInitiator,
            ImaAdsLoaderBuilderFactory.Companion,
            ImaSdkFactory.getInstance(),
        )

        val schedulerProvider = SchedulerProviderImpl()

        // currentVideoUpdate is the only writer of currentVideo in this factory; every reader
        // above sees what is stored here.
        return VidioPlayerImpl(
            context = context,
            player = player,
            adsLoaderFactory = adsLoaderFactory,
            playerEventDispatcher = playerEventDispatcher,
            vidioEventHolder = vidioEventHolder,
            trackController = trackController,
            playerErrorFragmentator = playerErrorFragmentator,
            playerEventLogger = playerEventLogger,
            mediaItemCreator = mediaItemCreator,
            adsLoaderProvider = vidioAdsLoaderProvider,
            adViewProvider = vidioAdViewDelegator,
            iabInstance = iabInstance,
            adMediaSourceFactory = videoPlayerAdMediaSourceFactory,
            schedulerProvider = schedulerProvider,
            trackResolutionMap = trackResolutionMap,
            forcedToL3Policy = forcedToL3Policy,
            currentVideoUpdate = { currentVideo.value = it },
        ).apply {
            // logEnable is set on the constructed instance, not passed to the constructor.
            logEnable = playbackLogEnable
        }
    }

    private fun buildAudioAttributes(): c_2 {
        return c_2.d_2()
            .f(1)
            .c(3)
            .a()
    }

    private fun createFormatToVideoConverter(): TrackToVideoQualityConverter {
        return TrackToVideoQualityConverterImpl()
    }

    /**
     * Each load-error report is forwarded with its message and exception to VidioPlayerLogger.e.
     */
    private fun createOnLoadErrorLogger(): OnLoadErrorLogger = OnLoadErrorLogger.create { message, exception ->
        VidioPlayerLogger.e(message, exception)
    }

    private const val DETACH_SURFACE_TIMEOUT_IN_MS = 5000L
}
