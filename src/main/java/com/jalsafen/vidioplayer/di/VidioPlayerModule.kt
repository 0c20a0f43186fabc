/*
 * Provides the media3 parts of the player and wires complete VidioPlayer instances. The
 * plain-named providers configure library classes directly, while the JvmName-suffixed ones lean
 * on the project's factories and helpers. provideVidioPlayer calls several of this module's own
 * providers instead of taking their results. As a result, the ads loader provider, ad view
 * delegator, bandwidth meter, event holder and event manager it makes belong to that one player.
 * Player events travel from the ExoPlayer through a VidioPlayerEventDispatcher registered as its
 * listener into an event holder, which the event manager wraps.
 */
package com.jalsafen.vidioplayer.di

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.jalsafen.vidioplayer.MediaSessionManagerImpl
import com.jalsafen.vidioplayer.api.CurrentPositionProvider
import com.jalsafen.vidioplayer.api.MediaSessionManager
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl
import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder
import com.jalsafen.vidioplayer.internal.ads.VidioAdViewDelegator
import com.jalsafen.vidioplayer.internal.ads.VidioAdsLoaderProvider
import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import fs.InnerPlayerFactory
import com.jalsafen.videoplayer2.internal.PlayEventInitiator
import com.jalsafen.videoplayer2.internal.PlayEventInitiatorImpl
import com.jalsafen.vidioplayer.api.DvrCurrentPositionProvider
import com.jalsafen.vidioplayer.api.PlayerMetaHolder
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector
import com.jalsafen.vidioplayer.internal.PlayerTrackSelectorImpl
import com.jalsafen.vidioplayer.internal.VideoQualitySelection
import com.jalsafen.vidioplayer.internal.VideoQualitySelectionImpl
import com.jalsafen.vidioplayer.internal.VidioPlayerEventDispatcher
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverterImpl
import fs.c_2
import com.jalsafen.vidioplayer.internal.LimitTrackSelection
import com.jalsafen.vidioplayer.internal.VideoSizeLimiter
import com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl
import fs.PlayerCoreFactory
import fs.VidioEventManagerFactory
import okhttp3.OkHttpClient
import com.jalsafen.vidioplayer.api.PlayerMetaHolderImpl
import com.jalsafen.vidioplayer.api.TrackControllerImpl
import com.jalsafen.vidioplayer.api.TrackResolutionMap
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.VidioPlayerImpl
import com.jalsafen.vidioplayer.api.CurrentVideoHolder
import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.PlayerEventLogger
import com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl
import com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl
import com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator
import com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandler
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessor
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl
import com.jalsafen.vidioplayer.internal.utils.VidioDrmManager
import hs.PlaybackObserverRegistry
import hs.PlaybackObserverRegistryImpl
import com.jalsafen.vidioplayer.internal.PlayerStatsListener
import `is`.PlayerLifecycleBinder
import `is`.PlayerLifecycleBinderImpl
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicy
import ur.ForceStopAdsHandler
import ur.ForcedL3Observer
import ur.TrackEventStarter

/**
 * The newer player's Dagger module (the generated VidioPlayerModule_Provide* factories call it):
 * the media3 parts the player is built from. The suffixed methods keep the names the factories call.
 */
internal class VidioPlayerModule {

    /**
     * Every request made through this factory goes out on the given OkHttp client, with that
     * client's connection pool and interceptors.
     */
    fun provideHttpDataSourceFactory(okHttpClient: OkHttpClient): HttpDataSource.Factory =
        OkHttpDataSource.Factory(okHttpClient)

    /**
     * media3's DefaultDataSource reads local, asset and content URIs itself and passes http(s)
     * URIs on to httpDataSourceFactory.
     */
    fun provideDefaultDataSourceFactory(context: Context, httpDataSourceFactory: HttpDataSource.Factory): DefaultDataSource.Factory =
        DefaultDataSource.Factory(context, httpDataSourceFactory)

    /**
     * This is media3's stock meter; the suffixed overload builds a VidioBandwidthMeter through its
     * factory instead.
     */
    fun provideBandwidthMeter(context: Context): BandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * The flow starts at null, meaning no current video, and each call makes a new flow.
     */
    fun provideCurrentVideoStateFlow(): MutableStateFlow<Video?> = MutableStateFlow(null)

    // This generation's selector: the config's maximum height applies to every video (the player's
    // own selector, provideTrackSelector$vidioplayer_release, limits it by the VideoSizeLimiter).
    fun provideTrackSelector(
        context: Context,
        config: VidioPlayerConfig,
        forcedToL3Policy: ForcedToL3Policy,
        currentVideo: MutableStateFlow<Video?>,
    ): DefaultTrackSelector = DefaultTrackSelector(context).also { selector ->
        selector.parameters = selector.buildUponParameters()
            .clearVideoSizeConstraints()
            .apply { config.maxVideoHeight?.let { setMaxVideoSize(Int.MAX_VALUE, it) } }
            .build()
    }

    /**
     * Media items that carry an ads configuration get their ads from adsLoader and show them in
     * adViewProvider. Every item's DRM sessions come from drmSessionManager.
     */
    fun provideDefaultMediaSourceFactory(
        dataSourceFactory: DataSource.Factory,
        adsLoader: AdsLoader.Provider,
        adViewProvider: AdViewProvider,
        drmSessionManager: DrmSessionManagerProvider,
    ): DefaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        .setLocalAdInsertionComponents(adsLoader, adViewProvider)
        .setDrmSessionManagerProvider(drmSessionManager)

    /**
     * Loading is governed by buffered duration rather than by the byte threshold
     * (setPrioritizeTimeOverSizeThresholds). Decoder fallback follows
     * config.enableFallbackDecoder, so a decoder that fails to start can give way to the next one.
     * The true flag makes the player handle audio focus for movie-type media. A surface detach
     * waits up to DETACH_SURFACE_TIMEOUT_IN_MS.
     */
    fun provideExoPlayer(
        context: Context,
        mediaSourceFactory: MediaSource.Factory,
        config: VidioPlayerConfig,
        trackSelector: TrackSelector,
        bandwidthMeter: BandwidthMeter,
    ): ExoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(mediaSourceFactory)
        .setLoadControl(DefaultLoadControl.Builder().setPrioritizeTimeOverSizeThresholds(true).build())
        .setRenderersFactory(DefaultRenderersFactory(context).setEnableDecoderFallback(config.enableFallbackDecoder))
        .setTrackSelector(trackSelector)
        .setBandwidthMeter(bandwidthMeter)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(),
            true,
        )
        .setDetachSurfaceTimeoutMs(DETACH_SURFACE_TIMEOUT_IN_MS)
        .build()

    /**
     * Each call makes a new error flow from the factory.
     */
    @JvmName("providePlayerErrorFlow\$vidioplayer_release")
    fun providePlayerErrorFlow(playerErrorFlowFactory: PlayerErrorFlowImpl.Factory): PlayerErrorFlow =
        playerErrorFlowFactory.create()

    /**
     * The lambda reads exoPlayer.currentPosition at each get(), so the value is live and in
     * milliseconds.
     */
    @JvmName("provideCurrentPositionProvider\$vidioplayer_release")
    fun provideCurrentPositionProvider(exoPlayer: ExoPlayer): CurrentPositionProvider =
        CurrentPositionProvider { exoPlayer.currentPosition }

    // The preload cache: the start of the next video, downloaded ahead (CacheManager).
    fun providePreloadCache(context: Context, databaseProvider: DatabaseProvider): Cache =
        SimpleCache(File(context.cacheDir, PRELOAD_CACHE_DIRECTORY), LeastRecentlyUsedCacheEvictor(PRELOAD_CACHE_BYTES), databaseProvider)

    /**
     * Reads are served from the cache where it holds the data, and otherwise from
     * defaultDataSourceFactory.
     */
    fun providePreloadDataSourceFactory(defaultDataSourceFactory: DataSource.Factory, cache: Cache): CacheDataSource.Factory =
        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(defaultDataSourceFactory)

    /**
     * This has the same Kotlin name as the plain provider; the JvmName and the parameter list tell
     * the two apart.
     */
    @JvmName("provideBandwidthMeter\$vidioplayer_release")
    fun provideBandwidthMeter(bandwidthMeterFactory: VidioBandwidthMeter.Factory): BandwidthMeter = bandwidthMeterFactory.create()

    /**
     * This ExoPlayer comes from InnerPlayerFactory with the given meter, selector and source
     * factory, not from the builder settings of the plain overload.
     */
    @JvmName("provideExoPlayer\$vidioplayer_release")
    fun provideExoPlayer(
        bandwidthMeter: BandwidthMeter,
        trackSelector: TrackSelector,
        innerPlayerFactory: InnerPlayerFactory,
        mediaSourceFactory: MediaSource.Factory,
    ): ExoPlayer = innerPlayerFactory.create(bandwidthMeter, trackSelector, mediaSourceFactory)

    /**
     * Reuses the plain builder, with DRM sessions taken from the factory's
     * createForPlayback(false).
     */
    @JvmName("provideDefaultMediaSourceFactory\$vidioplayer_release")
    fun provideDefaultMediaSourceFactory(
        adsLoader: AdsLoader.Provider,
        adViewProvider: AdViewProvider,
        dataSourceFactory: DataSource.Factory,
        drmSessionManagerProviderFactory: VidioDrmSessionManagerProviderFactory,
    ): DefaultMediaSourceFactory = provideDefaultMediaSourceFactory(
        dataSourceFactory, adsLoader, adViewProvider, drmSessionManagerProviderFactory.createForPlayback(false),
    )

    /**
     * Each of these three providers makes a new instance per call. provideVidioPlayer calls them
     * itself, so its player owns fresh ones.
     */
    @JvmName("provideVidioAdsLoaderProvider\$vidioplayer_release")
    fun provideVidioAdsLoaderProvider(): VidioAdsLoaderProvider = VidioAdsLoaderProvider()

    @JvmName("provideVidioAdViewDelegator\$vidioplayer_release")
    fun provideVidioAdViewDelegator(): VidioAdViewDelegator = VidioAdViewDelegator()

    @JvmName("provideExternalEventHolder\$vidioplayer_release")
    fun provideExternalEventHolder(): VidioPlayerEventHolder = VidioPlayerEventHolder()

    /**
     * The session manager is bound to the player that is handed in.
     */
    @JvmName("provideMediaSessionManager\$vidioplayer_release")
    fun provideMediaSessionManager(player: Player, factory: MediaSessionManagerImpl.Factory): MediaSessionManager = factory.create(player)

    /**
     * Each call makes a new manager from the factory.
     */
    @JvmName("provideRefreshableErrorManager\$vidioplayer_release")
    fun provideRefreshableErrorManager(factory: RefreshableErrorManagerImpl.Factory): RefreshableErrorManager = factory.create()

    /**
     * The limiter is bound to the current-video holder, and the suffixed provideTrackSelector
     * wraps it in LimitTrackSelection.
     */
    @JvmName("provideVideoSizeLimiter\$vidioplayer_release")
    fun provideVideoSizeLimiter(currentVideoHolder: CurrentVideoHolder, factory: VideoSizeLimiterImpl.Factory): VideoSizeLimiter =
        factory.create(currentVideoHolder)

    // The limiter is the only size cap: the selector's default maximum video size is cleared.
    @JvmName("provideTrackSelector\$vidioplayer_release")
    fun provideTrackSelector(videoSizeLimiter: VideoSizeLimiter, trackSelectorProviderFactory: c_2.a_2): DefaultTrackSelector =
        trackSelectorProviderFactory.create().create(LimitTrackSelection.Factory(videoSizeLimiter)).also { selector ->
            selector.parameters = selector.buildUponParameters().clearVideoSizeConstraints().build()
        }

    /**
     * A player with its own ExoPlayer, track selector and holder of the video it plays (the last two
     * given by the caller's graph of this player): its bandwidth meter, media source factory (with
     * its own ads loader and ad view) and the parts around it are made anew from the factories.
     * The player's events come from its event dispatcher, whose listeners include the audio-ad
     * banner over the player's ad view, the ads volume and the ad viewability measurement.
     */
    @JvmName("provideVidioPlayer\$vidioplayer_release")
    fun provideVidioPlayer(
        context: Context,
        config: VidioPlayerConfig,
        innerPlayerFactory: InnerPlayerFactory,
        vidioEventManagerFactory: VidioEventManagerFactory,
        trackControllerFactory: TrackControllerImpl.Factory,
        mediaItemCreator: MediaItemCreator,
        trackResolutionMap: TrackResolutionMap,
        playerStatsListenerFactory: PlayerStatsListenerImpl.Factory,
        forcedToL3Policy: ForcedToL3Policy,
        vidioDrmManagerFactory: VidioDrmManager.Factory,
        vidioMediaDrm: VidioMediaDrmProvider,
        adViewabilityRateAssessorFactory: AdViewabilityRateAssessorImpl.Factory,
        vidioSubtitleListenerHandlerFactory: VidioSubtitleListenerHandlerImpl.Factory,
        disableSubtitlePolicyFactory: DisableSubtitlePolicyImpl.Factory,
        playerErrorFlowImplFactory: PlayerErrorFlowImpl.Factory,
        adsConfigHandlerImplFactory: AdsConfigHandlerImpl.Factory,
        adsLoaderCreatorFactory: AdsLoaderCreator.Factory,
        trackEventStarterFactory: TrackEventStarter.Factory,
        forcedL3ObserverFactory: ForcedL3Observer.Factory,
        forceStopAdsHandlerFactory: ForceStopAdsHandler.Factory,
        playerMetaHolderFactory: PlayerMetaHolderImpl.Factory,
        playbackObserverRegistryFactory: PlaybackObserverRegistry.Factory,
        defaultPlaybackLifecycleBinderFactory: PlayerLifecycleBinderImpl.Factory,
        playerEventLogger: PlayerEventLogger,
        audioAdsBackgroundHandlerFactory: AudioAdsBackgroundHandler.Factory,
        refreshableErrorManagerFactory: RefreshableErrorManagerImpl.Factory,
        bandwidthMeterFactory: VidioBandwidthMeter.Factory,
        vidioDrmSessionManagerProviderFactory: VidioDrmSessionManagerProviderFactory,
        trackSelector: DefaultTrackSelector,
        currentVideo: CurrentVideoHolder,
        factory: PlayerCoreFactory.Factory,
    ): VidioPlayer {
        // Made first because the same provider and delegator go both into the media source factory
        // and into VidioPlayerImpl; the delegator also backs the audio-ad handler.
        val adsLoaderProvider = provideVidioAdsLoaderProvider()
        val adViewDelegator = provideVidioAdViewDelegator()
        val mediaSourceFactory = factory.create()
            .createMediaSourceFactory(adsLoaderProvider, adViewDelegator, vidioDrmSessionManagerProviderFactory)
        // A fresh meter, given only to this player's ExoPlayer.
        val bandwidthMeter = bandwidthMeterFactory.create()
        // The injected trackSelector also feeds the track controller, playerTrackSelector and the
        // subtitle policy, so choices made through any of them apply to this ExoPlayer.
        val exoPlayer = innerPlayerFactory.create(bandwidthMeter, trackSelector, mediaSourceFactory)
        // One error flow, shared by VidioPlayerImpl and the forced-L3 observer.
        val playerErrorFlow = providePlayerErrorFlow(playerErrorFlowImplFactory)
        val trackController = trackControllerFactory.create(trackSelector)
        val playerTrackSelector = PlayerTrackSelectorImpl(trackSelector)
        // Position and metadata are read from this same exoPlayer.
        val currentPositionProvider = provideCurrentPositionProvider(exoPlayer)
        val playerMetaHolder = playerMetaHolderFactory.create(exoPlayer)
        // the audio-ad banner over the ad view and the ads volume listen to the player's events
        val eventHolder = provideExternalEventHolder().apply {
            add(audioAdsBackgroundHandlerFactory.create(adViewDelegator))
            add(provideAdsConfigHandler(exoPlayer, adsConfigHandlerImplFactory))
        }
        // Registers on exoPlayer a dispatcher that feeds eventHolder. The resulting manager goes
        // to the ad viewability assessor, the stats listener provider and the player.
        val eventManager = playerEventManager(
            exoPlayer, vidioEventManagerFactory,
            VideoQualitySelectionImpl(playerTrackSelector, TrackToVideoQualityConverterImpl(), trackController),
            PlayEventInitiatorImpl(), eventHolder,
        )
        // The ads loader factory, built from config, is set right after construction.
        return VidioPlayerImpl(
            context = context,
            inner = exoPlayer,
            eventManager = eventManager,
            trackController = trackController,
            playerErrorFlow = playerErrorFlow,
            eventLogger = playerEventLogger,
            mediaItemCreator = mediaItemCreator,
            adsLoaderProvider = adsLoaderProvider,
            adsViewDelegator = adViewDelegator,
            adViewabilityRateAssessor = provideAdViewabilityRateAssessor(eventManager, adViewabilityRateAssessorFactory),
            vidioDrmManager = vidioDrmManagerFactory.create(vidioDrmSessionManagerProviderFactory, vidioMediaDrm),
            vidioMediaDrmProvider = vidioMediaDrm,
            resolutionMap = trackResolutionMap,
            forcedToL3Policy = forcedToL3Policy,
            playbackPolicy = config.playbackPolicy,
            currentVideo = currentVideo,
            playerStatsListener = providePlayerStatsListener(exoPlayer, eventManager, playerStatsListenerFactory),
            currentPositionProvider = currentPositionProvider,
            vidioSubtitleListenerHandlerFactory = vidioSubtitleListenerHandlerFactory,
            disableSubtitlePolicy = provideDisableSubtitlePolicy(trackSelector, disableSubtitlePolicyFactory),
            trackEventStarter = trackEventStarterFactory.create(),
            forcedL3Observer = forcedL3ObserverFactory.create(playerErrorFlow, config.enableRetryAsL3),
            forceStopAdsHandler = forceStopAdsHandlerFactory.create(),
            playerMetaHolder = playerMetaHolder,
            playbackObserverRegistry = playbackObserverRegistryFactory.create(),
            playbackLifecycleBinder = providePlayerLifecyleBinder(defaultPlaybackLifecycleBinderFactory),
        ).apply { setAdsLoaderFactory(adsLoaderCreatorFactory.create(config)) }
    }

    /**
     * The player's event manager over its own event holder, with the dispatcher that hands the
     * player's events on to the holder's listeners listening to the player. Of what the generated
     * factory gives, this dispatcher uses the video quality selection and the play-event initiator.
     */
    @JvmName("provideVidioPlayerEventDispatcher\$vidioplayer_release")
    fun provideVidioPlayerEventDispatcher(
        player: ExoPlayer,
        vidioEventManagerFactory: VidioEventManagerFactory,
        bandwidthMeter: BandwidthMeter,
        playerTrackSelector: PlayerTrackSelector,
        videoTrackSelection: VideoQualitySelection,
        playEventInitiator: PlayEventInitiator,
        currentPositionProvider: CurrentPositionProvider,
        playerMetaHolder: PlayerMetaHolder,
        dvrCurrentPositionProvider: DvrCurrentPositionProvider,
        playerErrorFlow: PlayerErrorFlow,
        refreshableErrorManager: RefreshableErrorManager,
    ): VidioPlayerEventManager {
        // Each call attaches one more dispatcher to the player, feeding a new, empty event holder.
        return playerEventManager(player, vidioEventManagerFactory, videoTrackSelection, playEventInitiator, provideExternalEventHolder())
    }

    private fun playerEventManager(
        player: ExoPlayer,
        vidioEventManagerFactory: VidioEventManagerFactory,
        videoTrackSelection: VideoQualitySelection,
        playEventInitiator: PlayEventInitiator,
        eventHolder: VidioPlayerEventHolder,
    ): VidioPlayerEventManager {
        // The dispatcher is added as a listener on the player, and nothing here removes it. It
        // keeps passing the player's callbacks to eventHolder's listeners for as long as the
        // player holds it.
        player.addListener(VidioPlayerEventDispatcher(eventHolder, videoTrackSelection, playEventInitiator))
        // The manager wraps the same holder the dispatcher writes to.
        return vidioEventManagerFactory.create(eventHolder)
    }

    /**
     * The assessor follows the given event manager.
     */
    @JvmName("provideAdViewabilityRateAssessor\$vidioplayer_release")
    fun provideAdViewabilityRateAssessor(
        playerEventManager: VidioPlayerEventManager,
        factory: AdViewabilityRateAssessorImpl.Factory,
    ): AdViewabilityRateAssessor = factory.create(playerEventManager)

    /**
     * Bound to the given player; provideVidioPlayer adds the result to its event holder.
     */
    @JvmName("provideAdsConfigHandler\$vidioplayer_release")
    fun provideAdsConfigHandler(player: ExoPlayer, factory: AdsConfigHandlerImpl.Factory): AdsConfigHandler = factory.create(player)

    // The player's own listeners of its events: the audio-ad banner over the ad view, and the ads volume.
    @JvmName("provideInternalEventHolder\$vidioplayer_release")
    fun provideInternalEventHolder(adViewProvider: AdViewProvider, config: VidioPlayerConfig, player: ExoPlayer): VidioPlayerEventHolder =
        VidioPlayerEventHolder().apply {
            // Built directly rather than through a factory, on the given ad view provider.
            add(AudioAdsBackgroundHandler(adViewProvider))
            // This ads config handler takes the config along with the player.
            add(AdsConfigHandlerImpl(player, config))
        }

    /**
     * media3's default codec selector.
     */
    fun provideDefaultMediaCodecSelector(): MediaCodecSelector = MediaCodecSelector.DEFAULT

    /**
     * Quality selection over the given player track selector.
     */
    @JvmName("provideVideoTrackSelection\$vidioplayer_release")
    fun provideVideoTrackSelection(playerTrackSelector: PlayerTrackSelector, factory: VideoQualitySelectionImpl.Factory): VideoQualitySelection =
        factory.create(playerTrackSelector)

    /**
     * The stats listener is built from the player by the factory.
     */
    @JvmName("providePlayerStatsListener\$vidioplayer_release")
    fun providePlayerStatsListener(
        player: ExoPlayer,
        eventManager: VidioPlayerEventManager,
        factory: PlayerStatsListenerImpl.Factory,
    ): PlayerStatsListener = factory.create(player)

    /**
     * Bound to both the player and its track selector.
     */
    @JvmName("providePlaybackObserverRegistry\$vidioplayer_release")
    fun providePlaybackObserverRegistry(
        player: ExoPlayer,
        trackSelector: TrackSelector,
        factory: PlaybackObserverRegistryImpl.Factory,
    ): PlaybackObserverRegistry = factory.create(player, trackSelector)

    /**
     * The factory builds the binder without any inputs.
     */
    @JvmName("providePlayerLifecyleBinder\$vidioplayer_release")
    fun providePlayerLifecyleBinder(factory: PlayerLifecycleBinderImpl.Factory): PlayerLifecycleBinder = factory.create()

    /**
     * The policy works on the DefaultTrackSelector passed in.
     */
    @JvmName("provideDisableSubtitlePolicy\$vidioplayer_release")
    fun provideDisableSubtitlePolicy(trackController: DefaultTrackSelector, factory: DisableSubtitlePolicyImpl.Factory): DisableSubtitlePolicy =
        factory.create(trackController)

    private companion object {
        // 5,000 ms, that is 5 seconds, to wait for a surface to detach.
        const val DETACH_SURFACE_TIMEOUT_IN_MS = 5_000L
        // The preload cache lives at cacheDir/preload.
        const val PRELOAD_CACHE_DIRECTORY = "preload"
        // 100 × 1024 × 1024 = 104,857,600 bytes (100 MiB). Past that size, the LRU evictor drops
        // the least recently used data.
        const val PRELOAD_CACHE_BYTES = 100L * 1024 * 1024
    }
}
