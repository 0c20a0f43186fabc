package com.jalsafen.vidioplayer.di;

import playback.ShortPlaybackTracker;

import checks.ProvisionChecks;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.i_2;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;

import inject.InstanceProvider;

/**
 * Builds the ExoPlayer from a Context, a MediaSource.Factory, the VidioPlayerConfig, a track
 * selector and a ShortPlaybackTracker, which is passed in as bandwidthMeter.
 */
public final class VidioPlayerModule_ProvideExoPlayerFactory implements InstanceProvider<ExoPlayer> {
  private final VidioPlayerModule module;

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<MediaSource.Factory> mediaSourceFactoryProvider;

  private final InstanceProvider<VidioPlayerConfig> configProvider;

  private final InstanceProvider<i_2> trackSelectorProvider;

  private final InstanceProvider<ShortPlaybackTracker> bandwidthMeterProvider;

  public VidioPlayerModule_ProvideExoPlayerFactory(VidioPlayerModule module,
      InstanceProvider<Context> contextProvider, InstanceProvider<MediaSource.Factory> mediaSourceFactoryProvider,
      InstanceProvider<VidioPlayerConfig> configProvider, InstanceProvider<i_2> trackSelectorProvider,
      InstanceProvider<ShortPlaybackTracker> bandwidthMeterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.configProvider = configProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public ExoPlayer get() {
    // Each get() resolves all five providers left to right and calls the module again. Any reuse
    // of a player has to come from the module or from how this provider is scoped.
    return provideExoPlayer(module, contextProvider.get(), mediaSourceFactoryProvider.get(), configProvider.get(), trackSelectorProvider.get(), bandwidthMeterProvider.get());
  }

  public static VidioPlayerModule_ProvideExoPlayerFactory create(VidioPlayerModule module,
      InstanceProvider<Context> contextProvider, InstanceProvider<MediaSource.Factory> mediaSourceFactoryProvider,
      InstanceProvider<VidioPlayerConfig> configProvider, InstanceProvider<i_2> trackSelectorProvider,
      InstanceProvider<ShortPlaybackTracker> bandwidthMeterProvider) {
    return new VidioPlayerModule_ProvideExoPlayerFactory(module, contextProvider, mediaSourceFactoryProvider, configProvider, trackSelectorProvider, bandwidthMeterProvider);
  }

  /**
   * This can be called without providers when the dependencies are already at hand. get() goes
   * through this same path, so both routes apply ProvisionChecks.requireProvided.
   */
  public static ExoPlayer provideExoPlayer(VidioPlayerModule instance,
      Context context, MediaSource.Factory mediaSourceFactory, VidioPlayerConfig config,
      i_2 trackSelector, ShortPlaybackTracker bandwidthMeter) {
    // The arguments must stay in the order of the module method's parameters.
    ExoPlayer exoPlayer = instance.provideExoPlayer(context, mediaSourceFactory, config, trackSelector, bandwidthMeter);
    ProvisionChecks.requireProvided(exoPlayer);
    return exoPlayer;
  }
}
