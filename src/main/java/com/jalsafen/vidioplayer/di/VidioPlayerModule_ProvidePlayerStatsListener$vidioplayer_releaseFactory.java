package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import b80.Provider;

import com.jalsafen.vidioplayer.internal.PlayerStatsListener;
import com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;

import l6.Preconditions;

import p50.Factories;
import p50.Factory;

/**
 * Supplies the PlayerStatsListener that the module builds from an ExoPlayer, a
 * VidioPlayerEventManager and the listener impl factory.
 */
public final class VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory implements Factory<PlayerStatsListener> {
  private final VidioPlayerModule module;

  private final Factory<ExoPlayer> playerProvider;

  private final Factory<VidioPlayerEventManager> eventManagerProvider;

  private final Factory<PlayerStatsListenerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory(
      VidioPlayerModule module, Factory<ExoPlayer> playerProvider,
      Factory<VidioPlayerEventManager> eventManagerProvider,
      Factory<PlayerStatsListenerImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerStatsListener get() {
    // The player, event manager and factory are fetched in that order on every call. This can
    // yield a new listener each time unless the providers or the module return shared objects.
    return providePlayerStatsListener$vidioplayer_release(module, playerProvider.get(), eventManagerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<VidioPlayerEventManager> eventManagerProvider,
      Provider<PlayerStatsListenerImpl.Factory> factoryProvider) {
    // Provider overload. Each Provider goes through Factories.asFactory.
    return new VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory(module, Factories.asFactory(playerProvider), Factories.asFactory(eventManagerProvider), Factories.asFactory(factoryProvider));
  }

  public static VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Factory<ExoPlayer> playerProvider,
      Factory<VidioPlayerEventManager> eventManagerProvider,
      Factory<PlayerStatsListenerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory(module, playerProvider, eventManagerProvider, factoryProvider);
  }

  public static PlayerStatsListener providePlayerStatsListener$vidioplayer_release(
      VidioPlayerModule instance, ExoPlayer player, VidioPlayerEventManager eventManager,
      PlayerStatsListenerImpl.Factory factory) {
    // The module wires the listener together, and the result is checked for null before it is
    // returned.
    PlayerStatsListener listener = instance.providePlayerStatsListener$vidioplayer_release(player, eventManager, factory);
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
