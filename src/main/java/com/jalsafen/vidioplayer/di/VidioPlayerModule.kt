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
import okhttp3.OkHttpClient

/**
 * The newer player's Dagger module (the generated VidioPlayerModule_Provide* factories call it):
 * the media3 parts the player is built from. The suffixed methods keep the names the factories call.
 */
internal class VidioPlayerModule {

    fun provideHttpDataSourceFactory(okHttpClient: OkHttpClient): HttpDataSource.Factory =
        OkHttpDataSource.Factory(okHttpClient)

    fun provideDefaultDataSourceFactory(context: Context, httpDataSourceFactory: HttpDataSource.Factory): DefaultDataSource.Factory =
        DefaultDataSource.Factory(context, httpDataSourceFactory)

    fun provideBandwidthMeter(context: Context): BandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    fun provideCurrentVideoStateFlow(): MutableStateFlow<Video?> = MutableStateFlow(null)

    // The video size limit while a video is held to L3 (VideoSizeLimiter) is not in the tree; the
    // config's maximum height applies to every video.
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

    fun provideDefaultMediaSourceFactory(
        dataSourceFactory: DataSource.Factory,
        adsLoader: AdsLoader.Provider,
        adViewProvider: AdViewProvider,
        drmSessionManager: DrmSessionManagerProvider,
    ): DefaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        .setLocalAdInsertionComponents(adsLoader, adViewProvider)
        .setDrmSessionManagerProvider(drmSessionManager)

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

    @JvmName("providePlayerErrorFlow\$vidioplayer_release")
    fun providePlayerErrorFlow(playerErrorFlowFactory: PlayerErrorFlowImpl.Factory): PlayerErrorFlow =
        playerErrorFlowFactory.create()

    @JvmName("provideCurrentPositionProvider\$vidioplayer_release")
    fun provideCurrentPositionProvider(exoPlayer: ExoPlayer): CurrentPositionProvider =
        CurrentPositionProvider { exoPlayer.currentPosition }

    // The preload cache: the start of the next video, downloaded ahead (CacheManager).
    fun providePreloadCache(context: Context, databaseProvider: DatabaseProvider): Cache =
        SimpleCache(File(context.cacheDir, PRELOAD_CACHE_DIRECTORY), LeastRecentlyUsedCacheEvictor(PRELOAD_CACHE_BYTES), databaseProvider)

    fun providePreloadDataSourceFactory(defaultDataSourceFactory: DataSource.Factory, cache: Cache): CacheDataSource.Factory =
        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(defaultDataSourceFactory)

    @JvmName("provideBandwidthMeter\$vidioplayer_release")
    fun provideBandwidthMeter(bandwidthMeterFactory: VidioBandwidthMeter.Factory): BandwidthMeter = bandwidthMeterFactory.create()

    @JvmName("provideExoPlayer\$vidioplayer_release")
    fun provideExoPlayer(
        bandwidthMeter: BandwidthMeter,
        trackSelector: TrackSelector,
        innerPlayerFactory: InnerPlayerFactory,
        mediaSourceFactory: MediaSource.Factory,
    ): ExoPlayer = innerPlayerFactory.create(bandwidthMeter, trackSelector, mediaSourceFactory)

    @JvmName("provideDefaultMediaSourceFactory\$vidioplayer_release")
    fun provideDefaultMediaSourceFactory(
        adsLoader: AdsLoader.Provider,
        adViewProvider: AdViewProvider,
        dataSourceFactory: DataSource.Factory,
        drmSessionManagerProviderFactory: VidioDrmSessionManagerProviderFactory,
    ): DefaultMediaSourceFactory = provideDefaultMediaSourceFactory(
        dataSourceFactory, adsLoader, adViewProvider, drmSessionManagerProviderFactory.createForPlayback(false),
    )

    @JvmName("provideVidioAdsLoaderProvider\$vidioplayer_release")
    fun provideVidioAdsLoaderProvider(): VidioAdsLoaderProvider = VidioAdsLoaderProvider()

    @JvmName("provideVidioAdViewDelegator\$vidioplayer_release")
    fun provideVidioAdViewDelegator(): VidioAdViewDelegator = VidioAdViewDelegator()

    @JvmName("provideExternalEventHolder\$vidioplayer_release")
    fun provideExternalEventHolder(): VidioPlayerEventHolder = VidioPlayerEventHolder()

    @JvmName("provideMediaSessionManager\$vidioplayer_release")
    fun provideMediaSessionManager(player: Player, factory: MediaSessionManagerImpl.Factory): MediaSessionManager = factory.create(player)

    @JvmName("provideRefreshableErrorManager\$vidioplayer_release")
    fun provideRefreshableErrorManager(factory: RefreshableErrorManagerImpl.Factory): RefreshableErrorManager = factory.create()

    private companion object {
        const val DETACH_SURFACE_TIMEOUT_IN_MS = 5_000L
        const val PRELOAD_CACHE_DIRECTORY = "preload"
        const val PRELOAD_CACHE_BYTES = 100L * 1024 * 1024
    }
}
