/*
 * Provides a PlayerStatsListener by combining an ExoPlayer, a VidioPlayerEventManager and a
 * PlayerStatsListenerImpl.Factory in
 * VidioPlayerModule.providePlayerStatsListener$vidioplayer_release. All three come from providers
 * that are read only when get() runs, in that order. They are then passed to the static helper,
 * which calls the module and rejects a null result. The create overloads differ only in whether
 * the providers still need Providers.asDaggerProvider.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import androidx.media3.exoplayer.ExoPlayer;


import com.jalsafen.vidioplayer.internal.PlayerStatsListener;
import com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;



public final class VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory implements Provider<PlayerStatsListener> {
  private final VidioPlayerModule module;

  /**
   * Typed as ExoPlayer rather than Player, so this needs the ExoPlayer binding.
   */
  private final Provider<ExoPlayer> playerProvider;

  /**
   * Resolved after the player and before the factory on each get().
   */
  private final Provider<VidioPlayerEventManager> eventManagerProvider;

  private final Provider<PlayerStatsListenerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<VidioPlayerEventManager> eventManagerProvider,
      Provider<PlayerStatsListenerImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerStatsListener get() {
    // The player comes first, then the event manager, then the factory. A provider that throws
    // prevents the module call. Nothing is stored, so the module method runs on every get().
    return providePlayerStatsListener$vidioplayer_release(module, playerProvider.get(), eventManagerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<ExoPlayer> playerProvider,
      javax.inject.Provider<VidioPlayerEventManager> eventManagerProvider,
      javax.inject.Provider<PlayerStatsListenerImpl.Factory> factoryProvider) {
    // Provider overload. Each Provider goes through Providers.asDaggerProvider.
    return new VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerProvider), Providers.asDaggerProvider(eventManagerProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * dagger.internal providers are stored exactly as passed.
   */
  public static VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<VidioPlayerEventManager> eventManagerProvider,
      Provider<PlayerStatsListenerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlayerStatsListener$vidioplayer_releaseFactory(module, playerProvider, eventManagerProvider, factoryProvider);
  }

  public static PlayerStatsListener providePlayerStatsListener$vidioplayer_release(
      VidioPlayerModule instance, ExoPlayer player, VidioPlayerEventManager eventManager,
      PlayerStatsListenerImpl.Factory factory) {
    PlayerStatsListener listener = instance.providePlayerStatsListener$vidioplayer_release(player, eventManager, factory);
    // Throws NullPointerException if the module gave back null.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
