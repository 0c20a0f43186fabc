/*
 * Supplies an ExoPlayer by calling VidioPlayerModule.provideExoPlayer$vidioplayer_release. The
 * four dependency providers are stored at construction but are read only when get() runs, in this
 * order: bandwidth meter, track selector, InnerPlayerFactory, MediaSource.Factory. Their values go
 * straight to the static helper, which calls the module and rejects a null result. The two create
 * overloads accept javax.inject or dagger.internal providers and both end in the same constructor.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import fs.InnerPlayerFactory;

import androidx.media3.exoplayer.upstream.BandwidthMeter;


import dagger.internal.Preconditions;

import dagger.internal.Providers;
import dagger.internal.Provider;

public final class VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory implements Provider<ExoPlayer> {
  /**
   * Module whose instance method builds the player. Every get() hands it to the static helper, and
   * no player is kept in this class.
   */
  private final VidioPlayerModule module;

  private final Provider<BandwidthMeter> bandwidthMeterProvider;

  private final Provider<TrackSelector> trackSelectorProvider;

  private final Provider<InnerPlayerFactory> innerPlayerFactoryProvider;

  private final Provider<MediaSource.Factory> mediaSourceFactoryProvider;

  public VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory(VidioPlayerModule module,
      Provider<BandwidthMeter> bandwidthMeterProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      Provider<MediaSource.Factory> mediaSourceFactoryProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.innerPlayerFactoryProvider = innerPlayerFactoryProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
  }

  @Override
  public ExoPlayer get() {
    // Each provider is asked for its value again on every call, left to right, and the module
    // method then runs once more. If a provider throws, the build stops before the module is
    // reached.
    return provideExoPlayer$vidioplayer_release(module, bandwidthMeterProvider.get(), trackSelectorProvider.get(), innerPlayerFactoryProvider.get(), mediaSourceFactoryProvider.get());
  }

  /**
   * Each javax.inject.Provider is adapted with Providers.asDaggerProvider, so the fields only ever
   * hold dagger.internal.Provider. The module is passed through unchanged.
   */
  public static VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<BandwidthMeter> bandwidthMeterProvider,
      javax.inject.Provider<TrackSelector> trackSelectorProvider,
      javax.inject.Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      javax.inject.Provider<MediaSource.Factory> mediaSourceFactoryProvider) {
    // Overload for plain Providers. Each one is wrapped with Providers.asFactory so the fields
    // keep a single type.
    return new VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(bandwidthMeterProvider), Providers.asDaggerProvider(trackSelectorProvider), Providers.asDaggerProvider(innerPlayerFactoryProvider), Providers.asDaggerProvider(mediaSourceFactoryProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal providers. They are stored as given,
   * with no wrapping.
   */
  public static VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<BandwidthMeter> bandwidthMeterProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<InnerPlayerFactory> innerPlayerFactoryProvider,
      Provider<MediaSource.Factory> mediaSourceFactoryProvider) {
    return new VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory(module, bandwidthMeterProvider, trackSelectorProvider, innerPlayerFactoryProvider, mediaSourceFactoryProvider);
  }

  /**
   * Static, so code that already has resolved values can build the player without an instance of
   * this factory.
   */
  public static ExoPlayer provideExoPlayer$vidioplayer_release(VidioPlayerModule instance,
      BandwidthMeter bandwidthMeter, TrackSelector trackSelector,
      InnerPlayerFactory innerPlayerFactory, MediaSource.Factory mediaSourceFactory) {
    ExoPlayer player = instance.provideExoPlayer$vidioplayer_release(bandwidthMeter, trackSelector, innerPlayerFactory, mediaSourceFactory);
    // Throws NullPointerException if the module method returned null, so get() never hands out a
    // null player.
    Preconditions.checkNotNullFromProvides(player);
    return player;
  }
}
