package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import b80.Provider;

import hs.PlaybackObserverRegistry;
import hs.PlaybackObserverRegistryImpl;

import l6.Preconditions;

import p50.Factories;
import p50.Factory;

/**
 * Supplies the PlaybackObserverRegistry that the module builds from an ExoPlayer, a TrackSelector
 * and the registry impl factory. It takes ExoPlayer rather than the wider Player because the
 * module method's signature asks for it.
 */
public final class VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory implements Factory<PlaybackObserverRegistry> {
  private final VidioPlayerModule module;

  private final Factory<ExoPlayer> playerProvider;

  private final Factory<TrackSelector> trackSelectorProvider;

  private final Factory<PlaybackObserverRegistryImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory(
      VidioPlayerModule module, Factory<ExoPlayer> playerProvider,
      Factory<TrackSelector> trackSelectorProvider,
      Factory<PlaybackObserverRegistryImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlaybackObserverRegistry get() {
    // Each call pulls the player, the track selector and the factory afresh, in that order.
    // Whether they are shared instances depends on their providers, not on this class.
    return providePlaybackObserverRegistry$vidioplayer_release(module, playerProvider.get(), trackSelectorProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<PlaybackObserverRegistryImpl.Factory> factoryProvider) {
    // Provider overload. Each argument is adapted with Factories.asFactory before it is stored.
    return new VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory(module, Factories.asFactory(playerProvider), Factories.asFactory(trackSelectorProvider), Factories.asFactory(factoryProvider));
  }

  public static VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Factory<ExoPlayer> playerProvider,
      Factory<TrackSelector> trackSelectorProvider,
      Factory<PlaybackObserverRegistryImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlaybackObserverRegistry$vidioplayer_releaseFactory(module, playerProvider, trackSelectorProvider, factoryProvider);
  }

  public static PlaybackObserverRegistry providePlaybackObserverRegistry$vidioplayer_release(
      VidioPlayerModule instance, ExoPlayer player, TrackSelector trackSelector,
      PlaybackObserverRegistryImpl.Factory factory) {
    PlaybackObserverRegistry registry = instance.providePlaybackObserverRegistry$vidioplayer_release(player, trackSelector, factory);
    // The module's result is checked for null before it is returned.
    Preconditions.checkNotNullFromProvides(registry);
    return registry;
  }
}
