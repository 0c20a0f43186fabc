package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import b80.a_2;

import com.jalsafen.vidioplayer.api.CurrentPositionProvider;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Each get() reads the ExoPlayer provider again and asks the module for a new position provider.
 * Nothing is stored here.
 */
public final class VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory implements e_2<CurrentPositionProvider> {
  private final VidioPlayerModule module;

  private final e_2<ExoPlayer> exoPlayerProvider;

  public VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<ExoPlayer> exoPlayerProvider) {
    this.module = module;
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public CurrentPositionProvider get() {
    return provideCurrentPositionProvider$vidioplayer_release(module, exoPlayerProvider.get());
  }

  public static VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<ExoPlayer> exoPlayerProvider) {
    return new VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory(module, exoPlayerProvider);
  }

  /**
   * Adapts an a_2 player source with f_2.a so that both creators share one constructor.
   */
  public static VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<ExoPlayer> exoPlayerProvider) {
    return new VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory(module, f_2.a(exoPlayerProvider));
  }

  public static CurrentPositionProvider provideCurrentPositionProvider$vidioplayer_release(
      VidioPlayerModule instance, ExoPlayer exoPlayer) {
    // The module wraps the given player. The result is returned only after b_2.c has been called
    // on it.
    CurrentPositionProvider provider = instance.provideCurrentPositionProvider$vidioplayer_release(exoPlayer);
    b_2.c(provider);
    return provider;
  }
}
