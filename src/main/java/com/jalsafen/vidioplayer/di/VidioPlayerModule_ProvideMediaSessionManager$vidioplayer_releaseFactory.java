package com.jalsafen.vidioplayer.di;

import b80.Provider;

import com.jalsafen.vidioplayer.MediaSessionManagerImpl;
import com.jalsafen.vidioplayer.api.MediaSessionManager;

import i6.Player;

import l6.Preconditions;

import p50.Factories;
import p50.Factory;

/**
 * Supplies the MediaSessionManager that VidioPlayerModule builds from a Player and a
 * MediaSessionManagerImpl.Factory. Nothing is cached between calls.
 */
public final class VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory implements Factory<MediaSessionManager> {
  private final VidioPlayerModule module;

  private final Factory<Player> playerProvider;

  private final Factory<MediaSessionManagerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory(
      VidioPlayerModule module, Factory<Player> playerProvider,
      Factory<MediaSessionManagerImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MediaSessionManager get() {
    // Both the player and the impl factory are fetched anew on each call, the player first.
    return provideMediaSessionManager$vidioplayer_release(module, playerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<Player> playerProvider,
      Provider<MediaSessionManagerImpl.Factory> factoryProvider) {
    // Wraps both Providers with Factories.asFactory, so both overloads end in the same
    // constructor.
    return new VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory(module, Factories.asFactory(playerProvider), Factories.asFactory(factoryProvider));
  }

  public static VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Factory<Player> playerProvider,
      Factory<MediaSessionManagerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory(module, playerProvider, factoryProvider);
  }

  public static MediaSessionManager provideMediaSessionManager$vidioplayer_release(
      VidioPlayerModule instance, Player player, MediaSessionManagerImpl.Factory factory) {
    MediaSessionManager manager = instance.provideMediaSessionManager$vidioplayer_release(player, factory);
    // The module's result is checked for null here, before it reaches any consumer.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
