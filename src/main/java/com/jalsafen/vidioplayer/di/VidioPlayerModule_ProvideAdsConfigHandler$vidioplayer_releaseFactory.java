/*
 * Supplies an AdsConfigHandler by passing an ExoPlayer and an AdsConfigHandlerImpl.Factory to
 * VidioPlayerModule. On each get() the player provider is resolved before the factory provider.
 * The static provide method then asks the module for the handler and checks that it is not null.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import androidx.media3.exoplayer.ExoPlayer;


import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandler;
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl;



public final class VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory implements Provider<AdsConfigHandler> {
  private final VidioPlayerModule module;

  /**
   * Resolved on every get(); whether all handlers share one ExoPlayer depends on how this provider
   * is scoped.
   */
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<AdsConfigHandlerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<AdsConfigHandlerImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Asks the module again on each call; this class keeps no reference to the handlers it returns.
   */
  @Override
  public AdsConfigHandler get() {
    return provideAdsConfigHandler$vidioplayer_release(module, playerProvider.get(), factoryProvider.get());
  }

  /**
   * Keeps the providers unresolved, so the player is only created or fetched when get() runs.
   */
  public static VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<ExoPlayer> playerProvider,
      Provider<AdsConfigHandlerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory(module, playerProvider, factoryProvider);
  }

  /**
   * The javax.inject variant wraps each source with Providers.asDaggerProvider and otherwise matches the other one.
   */
  public static VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<ExoPlayer> playerProvider,
      javax.inject.Provider<AdsConfigHandlerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw a NullPointerException instead of
   * passing null on to the code that injects the handler.
   */
  public static AdsConfigHandler provideAdsConfigHandler$vidioplayer_release(VidioPlayerModule instance,
      ExoPlayer player, AdsConfigHandlerImpl.Factory factory) {
    // The module builds the handler from the player and factory, and the result passes through
    // Preconditions.checkNotNullFromProvides before it is handed out.
    AdsConfigHandler handler = instance.provideAdsConfigHandler$vidioplayer_release(player, factory);
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
