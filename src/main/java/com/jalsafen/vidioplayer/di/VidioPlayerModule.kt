package com.jalsafen.vidioplayer.di

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.jalsafen.vidioplayer.api.CurrentPositionProvider
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import kotlinx.coroutines.flow.MutableStateFlow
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
        trackSelector: DefaultTrackSelector,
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

    private companion object {
        const val DETACH_SURFACE_TIMEOUT_IN_MS = 5_000L
    }
}
