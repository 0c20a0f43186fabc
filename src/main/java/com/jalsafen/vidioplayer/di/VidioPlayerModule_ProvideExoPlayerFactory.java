/*
 * Builds the ExoPlayer through VidioPlayerModule.provideExoPlayer from five dependencies held as
 * providers. get() resolves the Context, MediaSource.Factory, config, track selector and bandwidth
 * meter in that order. The static helper then passes them to the module and null-checks the
 * player. The BandwidthMeter and DefaultTrackSelector types here match those returned by the
 * bandwidth-meter and track-selector factories.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;

import dagger.internal.Provider;

/**
 * Builds the ExoPlayer from a Context, a MediaSource.Factory, the VidioPlayerConfig, a track
 * selector and a BandwidthMeter, which is passed in as bandwidthMeter.
 */
public final class VidioPlayerModule_ProvideExoPlayerFactory implements Provider<ExoPlayer> {
  private final VidioPlayerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed as the general MediaSource.Factory, so any implementation can be supplied, including a
   * DefaultMediaSourceFactory.
   */
  private final Provider<MediaSource.Factory> mediaSourceFactoryProvider;

  private final Provider<VidioPlayerConfig> configProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<BandwidthMeter> bandwidthMeterProvider;

  public VidioPlayerModule_ProvideExoPlayerFactory(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<MediaSource.Factory> mediaSourceFactoryProvider,
      Provider<VidioPlayerConfig> configProvider, Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<BandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.configProvider = configProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public ExoPlayer get() {
    // Every call resolves all five providers again and calls the module again; this class keeps no
    // player instance, so any sharing of one ExoPlayer is decided outside it.
    return provideExoPlayer(module, contextProvider.get(), mediaSourceFactoryProvider.get(), configProvider.get(), trackSelectorProvider.get(), bandwidthMeterProvider.get());
  }

  public static VidioPlayerModule_ProvideExoPlayerFactory create(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<MediaSource.Factory> mediaSourceFactoryProvider,
      Provider<VidioPlayerConfig> configProvider, Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<BandwidthMeter> bandwidthMeterProvider) {
    return new VidioPlayerModule_ProvideExoPlayerFactory(module, contextProvider, mediaSourceFactoryProvider, configProvider, trackSelectorProvider, bandwidthMeterProvider);
  }

  public static ExoPlayer provideExoPlayer(VidioPlayerModule instance,
      Context context, MediaSource.Factory mediaSourceFactory, VidioPlayerConfig config,
      DefaultTrackSelector trackSelector, BandwidthMeter bandwidthMeter) {
    ExoPlayer exoPlayer = instance.provideExoPlayer(context, mediaSourceFactory, config, trackSelector, bandwidthMeter);
    // A null player from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(exoPlayer);
    return exoPlayer;
  }
}
