/*
 * Produces a PlaybackObserverRegistry by passing an ExoPlayer, a TrackSelector and a
 * PlaybackObserverRegistryImpl.Factory to
 * VidioPlayerModule.providePlaybackObserverRegistry$vidioplayer_release. The three providers are
 * stored at construction and read only when get() runs, so building this factory does not need the
 * player or the selector to exist yet. The static helper makes the module call and the null check.
 * Both create overloads feed the same constructor.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;


import hs.PlaybackObserverRegistry;
import hs.PlaybackObserverRegistryImpl;



public final class VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory implements Provider<PlaybackObserverRegistry> {
  private final VidioPlayerModule module;

  /**
   * Asks for ExoPlayer specifically, so this registry depends on the ExoPlayer binding rather than
   * on a plain Player.
   */
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<TrackSelector> trackSelectorProvider;

  private final Provider<PlaybackObserverRegistryImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<PlaybackObserverRegistryImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlaybackObserverRegistry get() {
    // Values are resolved in this order: player, track selector, factory. The module method is
    // called again on every get(), since nothing is cached here.
    return providePlaybackObserverRegistry$vidioplayer_release(module, playerProvider.get(), trackSelectorProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<ExoPlayer> playerProvider,
      javax.inject.Provider<TrackSelector> trackSelectorProvider,
      javax.inject.Provider<PlaybackObserverRegistryImpl.Factory> factoryProvider) {
    // Provider overload. Each argument is adapted with Providers.asDaggerProvider before it is stored.
    return new VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerProvider), Providers.asDaggerProvider(trackSelectorProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Takes dagger.internal providers directly and stores them untouched.
   */
  public static VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<PlaybackObserverRegistryImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory(module, playerProvider, trackSelectorProvider, factoryProvider);
  }

  /**
   * Static, so the registry can be built from values that are already resolved, without a factory
   * instance.
   */
  public static PlaybackObserverRegistry providePlaybackObserverRegistry$vidioplayer_release(
      VidioPlayerModule instance, ExoPlayer player, TrackSelector trackSelector,
      PlaybackObserverRegistryImpl.Factory factory) {
    PlaybackObserverRegistry registry = instance.providePlaybackObserverRegistry$vidioplayer_release(player, trackSelector, factory);
    // A null registry from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(registry);
    return registry;
  }
}
