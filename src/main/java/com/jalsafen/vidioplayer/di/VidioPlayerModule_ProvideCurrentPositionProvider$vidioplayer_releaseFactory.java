/*
 * Supplies a CurrentPositionProvider that VidioPlayerModule builds from an ExoPlayer. Each get()
 * resolves the ExoPlayer provider and calls the static method, which asks the module for the
 * result and refuses a null. The javax.inject create overload adapts its source with
 * Providers.asDaggerProvider and otherwise matches the other overload.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;


import com.jalsafen.vidioplayer.api.CurrentPositionProvider;

import dagger.internal.Preconditions;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory implements Provider<CurrentPositionProvider> {
  private final VidioPlayerModule module;

  private final Provider<ExoPlayer> exoPlayerProvider;

  public VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<ExoPlayer> exoPlayerProvider) {
    this.module = module;
    this.exoPlayerProvider = exoPlayerProvider;
  }

  /**
   * The ExoPlayer is fetched at call time, not at construction, so building this factory does not
   * create or fetch a player.
   */
  @Override
  public CurrentPositionProvider get() {
    return provideCurrentPositionProvider$vidioplayer_release(module, exoPlayerProvider.get());
  }

  public static VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<ExoPlayer> exoPlayerProvider) {
    return new VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory(module, exoPlayerProvider);
  }

  public static VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<ExoPlayer> exoPlayerProvider) {
    return new VidioPlayerModule_ProvideCurrentPositionProvider$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(exoPlayerProvider));
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
   * returned value is never null.
   */
  public static CurrentPositionProvider provideCurrentPositionProvider$vidioplayer_release(
      VidioPlayerModule instance, ExoPlayer exoPlayer) {
    CurrentPositionProvider provider = instance.provideCurrentPositionProvider$vidioplayer_release(exoPlayer);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
