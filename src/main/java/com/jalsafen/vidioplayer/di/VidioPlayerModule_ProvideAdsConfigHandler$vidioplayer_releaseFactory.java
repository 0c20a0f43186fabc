package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandler;
import com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Holds no handler. Each get() asks the player and factory providers again and then calls the
 * module.
 */
public final class VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory implements e_2<AdsConfigHandler> {
  private final VidioPlayerModule module;

  private final e_2<ExoPlayer> playerProvider;

  private final e_2<AdsConfigHandlerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<ExoPlayer> playerProvider,
      e_2<AdsConfigHandlerImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AdsConfigHandler get() {
    // The player is resolved before the handler factory because Java evaluates arguments left to
    // right.
    return provideAdsConfigHandler$vidioplayer_release(module, playerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<ExoPlayer> playerProvider,
      e_2<AdsConfigHandlerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory(module, playerProvider, factoryProvider);
  }

  /**
   * The a_2 variant wraps each source with f_2.a and otherwise matches the e_2 variant.
   */
  public static VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<ExoPlayer> playerProvider,
      a_2<AdsConfigHandlerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdsConfigHandler$vidioplayer_releaseFactory(module, f_2.a(playerProvider), f_2.a(factoryProvider));
  }

  public static AdsConfigHandler provideAdsConfigHandler$vidioplayer_release(VidioPlayerModule instance,
      ExoPlayer player, AdsConfigHandlerImpl.Factory factory) {
    // The module builds the handler from the player and factory, and the result passes through
    // b_2.c before it is handed out.
    AdsConfigHandler handler = instance.provideAdsConfigHandler$vidioplayer_release(player, factory);
    b_2.c(handler);
    return handler;
  }
}
