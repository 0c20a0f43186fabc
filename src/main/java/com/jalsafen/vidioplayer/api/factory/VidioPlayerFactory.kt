/*
 * Builds one fully wired player per call: a Media3 ExoPlayer with a size-limiting track selector,
 * bandwidth meter, ad-aware media source factory and custom renderers, plus the event,
 * track-control, error, DRM and ads objects around it, all handed to VidioPlayerImpl. State is
 * shared in two places. DependenciesHolder receives the HTTP client, policies, player and event
 * holder during creation. currentVideoFlow is written through the updateVideo callback given to
 * VidioPlayerImpl and read lazily by the size limiter and the track selector wrapper.
 */
package com.jalsafen.vidioplayer.api.factory

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.DefaultExtractorsFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.jalsafen.vidioplayer.api.FrameworkMediaDrmFactory
import com.jalsafen.vidioplayer.api.TrackControllerImpl
import com.jalsafen.vidioplayer.api.TrackResolutionMapImpl
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.api.VidioPlayerImpl
import com.jalsafen.vidioplayer.download.internal.DataSourceFactory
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
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessor
import com.jalsafen.vidioplayer.internal.utils.BuildVersionCheckerImpl
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverter
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/**
 * Being an object, it keeps no state of its own, but each create call overwrites
 * DependenciesHolder.player and eventHolder, so the holder reflects only the most recently created
 * player.
 */
object VidioPlayerFactory {

    /**
     * Creates and configures a VidioPlayer instance with ExoPlayer, network, and ads handling.
     */
    fun create(
        context: Context,
        httpClient: OkHttpClient,
        config: VidioPlayerConfig,
    ): VidioPlayer {
        // These three holder fields are assigned before any DependenciesHolder getter below is
        // called, such as getDataSourceFactory, getExoDownloadManager and getPlayerStatsLogger.
        DependenciesHolder.okHttpClient = httpClient
        DependenciesHolder.forcedToL3Policy = config.forcedToL3Policy
        DependenciesHolder.playbackPolicy = config.playbackPolicy

        // tracks the current video so the track selection can limit its size
        val currentVideoFlow: MutableStateFlow<Video?> = MutableStateFlow(value = null)
        // The limiter gets a lambda rather than a Video, so it reads currentVideoFlow.value each
        // time it is asked; that value stays null until VidioPlayerImpl calls updateVideo.
        val videoChunkSizeProvider = VideoSizeLimiter(
            maxVideoHeight = config.maxVideoHeight,
            forcedToL3Policy = config.forcedToL3Policy,
            videoProvider = { currentVideoFlow.value }
        )

        // Passing this factory makes every adaptive selection made by DefaultTrackSelector consult
        // the size limiter built above.
        val trackSelectionFactory = LimitTrackSelection.Factory(sizeLimiter = videoChunkSizeProvider)
        val trackSelector = DefaultTrackSelector(
            context,
            trackSelectionFactory,
        )

        val defaultParameters = trackSelector.parameters
        // clearVideoSizeConstraints lifts the selector's default maximum video width and height,
        // so any size cap comes from the limiter and not from these parameters.
        val trackSelectorParameters = defaultParameters.buildUpon()
            .clearVideoSizeConstraints()
            .build()

        trackSelector.parameters = trackSelectorParameters
        // The same meter instance goes to ExoPlayer and, later, to the event dispatcher as its
        // mediaEventListener.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val audioAttributes = buildAudioAttributes()

        // Custom AD Rendering
        val adViewDelegator = VidioAdViewDelegator()
        val adsLoaderProvider = VidioAdsLoaderProvider()
        // One tracker is shared by VideoResolutionProviderImpl and VidioPlayerImpl, so both work
        // from the same data.
        val bitrateTracker = TrackResolutionMapImpl()

        // The ads loader provider and ad view delegator attached here are also handed to
        // VidioPlayerImpl and AudioAdsBackgroundHandler, so ad playback and its views go through
        // these same instances.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            DependenciesHolder.getDataSourceFactory(context),
            DefaultExtractorsFactory(),
        ).also {
            it.setAdsLoaderProvider(adsLoaderProvider)
            it.setAdViewProvider(adViewDelegator)
        }

        val player = ExoPlayer.Builder(context).apply {
            setMediaSourceFactory(mediaSourceFactory)
            // With time prioritised over size, the load control keeps buffering until its duration
            // thresholds are met, even when the target buffer size has been reached.
            setLoadControl(
                DefaultLoadControl.Builder()
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
            )
            // Decoder fallback follows the config flag and lets a lower-priority decoder be tried
            // when the first one fails to initialise; asynchronous MediaCodec queueing is forced
            // on rather than left to the library's default.
            setRenderersFactory(
                DefaultRenderersFactory(context).also { render ->
                    render.setEnableDecoderFallback(config.enableFallbackDecoder)
                    render.forceEnableMediaCodecAsynchronousQueueing()
                },
            )
            setTrackSelector(trackSelector)
            setBandwidthMeter(bandwidthMeter)
            // The true flag makes the player handle audio focus itself, pausing or ducking when
            // another app takes focus.
            setAudioAttributes(audioAttributes, true)
            setDetachSurfaceTimeoutMs(DETACH_SURFACE_TIMEOUT_IN_MS)
        }.build()

        // The player is stored only after build; getPlayerStatsListener below also receives it
        // directly.
        DependenciesHolder.player = player
        val eventHolder = VidioPlayerEventHolder()

        DependenciesHolder.eventHolder = eventHolder

        val formatToVideoConverter = createFormatToVideoConverter()
        // Like the limiter, this wrapper reads the current video through a lambda at call time.
        val trackSelectorImpl =
            PlayerTrackSelectorImpl(
                trackSelector,
                config.forcedToL3Policy
            ) { currentVideoFlow.value }
        // A second holder, kept apart from eventHolder, that collects ad-related handlers and is
        // passed to AdsLoaderFactory as adsEventholder.
        val nextEventHolder = VidioPlayerEventHolder()
        val resolutionMap = VideoResolutionProviderImpl(trackSelectorImpl, bitrateTracker)

        // The trailing lambda reports player.isPlayingAd at the moment it is invoked, not at
        // construction.
        val playerController = TrackControllerImpl(
            trackSelectorImpl,
            formatToVideoConverter,
            eventHolder,
            resolutionMap
        ) {
            player.isPlayingAd
        }

        val qualitySelection =
            VideoQualitySelectionImpl(trackSelectorImpl, formatToVideoConverter, playerController)

        val playerErrorMediator =
            PlayerErrorMediatorImpl(
                buildVersionChecker = BuildVersionCheckerImpl(),
                enableSourceSwitchErrorReload = config.enableSourceSwitchErrorReload,
            )

        val eventInitiator = PlayEventInitiatorImpl()
        val mainLooperProvider = MainLooperProviderImpl()

        // Two different controllers go in here: qualitySelection as trackControllerImpl and
        // playerController as trackController.
        val playbackOrchestrator =
            VidioPlayerEventDispatcher(
                player = player,
                mediaEventListener = bandwidthMeter,
                trackSelectorImpl = trackSelectorImpl,
                trackControllerImpl = qualitySelection,
                eventHolder = eventHolder,
                playEventInitiator = eventInitiator,
                bufferedPositionErrorWatchDogPolicy = BLWEPolicy(config.bufferedPositionThreshold),
                playerCodecClassBuilder = createOnLoadErrorLogger(),
                refreshableErrorManager = RefreshableErrorManager(config.refreshableErrorPolicies),
                forcedToL3Policy = config.forcedToL3Policy,
                trackController = playerController,
                mainLooperProvider = mainLooperProvider,
            ).apply {
                // retryAbleAsL3 is not a constructor argument, so it is set on the built
                // dispatcher.
                retryAbleAsL3 = config.enableRetryAsL3
            }

        // Player Listener
        val eventLogger = PlayerEventLogger(trackSelector = trackSelector)

        val mediaItemCreator =
            MediaItemCreator(
                DependenciesHolder.getExoDownloadManager(context),
            )

        val adViewabilityRateAssessor = AdViewabilityRateAssessor(context)

        val audioAdsBackgroundHandler = AudioAdsBackgroundHandler(adViewDelegator)
        // When enableSingleDatasource is on, DRM requests reuse the holder's HTTP data source
        // factory; otherwise they get a newly created default one.
        val httpDataSourceFactory = if (config.enableSingleDatasource) {
            DependenciesHolder.getHttpDataSourceFactory()
        } else DataSourceFactory.createDefaultHttpDataSourceFactory()
        val drmProvider = VidioDrmSessionManagerProviderFactory(
            httpDataSourceFactory,
            FrameworkMediaDrmFactory()
        )

        // These handlers are registered on the ads holder only; AudioAdsBackgroundHandler shares
        // the adViewDelegator used by the media source factory.
        nextEventHolder.add(audioAdsBackgroundHandler)
        nextEventHolder.add(
            AdsConfigHandler(
                player,
                config.adsVolume
            )
        )

        VidioPlayerLogger.d("Creating VidioPlayer")

        val playerStatsLogger = DependenciesHolder.getPlayerStatsLogger(context)
        val playerStatsListener = DependenciesHolder.getPlayerStatsListener(context, player)

        // The updateVideo closure is the only writer of currentVideoFlow shown here, and it feeds
        // both the limiter and trackSelectorImpl.
        return VidioPlayerImpl(
            context = context,
            player = player,
            playbackOrchestrator = playbackOrchestrator,
            eventHolder = eventHolder,
            trackController = playerController,
            playerErrorMediator = playerErrorMediator,
            eventLogger = eventLogger,
            mediaItemCreator = mediaItemCreator,
            adView = adsLoaderProvider,
            adViewDelegator = adViewDelegator,
            adViewabilityRateAssessor = adViewabilityRateAssessor,
            mediaSourceFactory = mediaSourceFactory,
            drmSessionManagerProviderFactory = drmProvider,
            schedulerProvider = SchedulerProviderImpl(),
            bitrateTracker = bitrateTracker,
            forcedToL3Policy = config.forcedToL3Policy,
            playbackPolicy = config.playbackPolicy,
            updateVideo = { video ->
                currentVideoFlow.value = video
            },
            playerStatsLogger = playerStatsLogger,
            playerStatsListener = playerStatsListener
        ).apply {
            logEnable = config.enablePlaybackLog
            // adsLoaderFactory is assigned inside apply because it needs the new player itself as
            // playerInfo, which does not exist before construction.
            adsLoaderFactory = AdsLoaderFactory(
                context = context,
                vidioPlayerEventHolder = eventHolder,
                adsEventholder = nextEventHolder,
                playerInfo = this,
                playEventInitiator = eventInitiator,
                imaAdsLoaderBuilderFactory = ImaAdsLoaderBuilderFactory,
                imaSdkFactory = ImaSdkFactory.getInstance(),
            )
        }
    }

    /**
     * Wraps load errors so each message and exception goes to VidioPlayerLogger.e.
     */
    private fun createOnLoadErrorLogger(): OnLoadErrorLogger {
        return OnLoadErrorLogger.create { message, exception ->
            VidioPlayerLogger.e(message, exception)
        }
    }

    private fun createFormatToVideoConverter(): TrackToVideoQualityConverter {
        return TrackToVideoQualityConverterImpl()
    }

    /**
     * Media usage with movie content type; the player handles audio focus with these attributes.
     */
    private fun buildAudioAttributes(): AudioAttributes {
        return AudioAttributes
            .Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }

    /**
     * ExoPlayer waits up to 5,000 ms for a surface to detach before treating it as a failure.
     */
    private const val DETACH_SURFACE_TIMEOUT_IN_MS = 5_000L
}
