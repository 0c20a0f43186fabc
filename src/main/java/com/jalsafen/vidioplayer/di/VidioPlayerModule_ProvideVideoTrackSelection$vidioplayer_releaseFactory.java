/*
 * Supplies a VideoQualitySelection for injection. get() draws a PlayerTrackSelector and a
 * VideoQualitySelectionImpl.Factory from Dagger providers and routes them through the static
 * provide method. That method asks VidioPlayerModule for the selection and checks it for null
 * before returning it. Both create overloads end at the same constructor, and only one of them
 * adapts its providers first.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;


import com.jalsafen.vidioplayer.internal.PlayerTrackSelector;
import com.jalsafen.vidioplayer.internal.VideoQualitySelection;
import com.jalsafen.vidioplayer.internal.VideoQualitySelectionImpl;



/**
 * Supplies a VideoQualitySelection built from the PlayerTrackSelector and an implementation factory.
 */
public final class VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory implements Provider<VideoQualitySelection> {
  private final VidioPlayerModule module;

  /**
   * Uses the same PlayerTrackSelector type the TrackController factory takes, but resolves it
   * separately here on each get() call.
   */
  private final Provider<PlayerTrackSelector> playerTrackSelectorProvider;

  private final Provider<VideoQualitySelectionImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      Provider<VideoQualitySelectionImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerTrackSelectorProvider = playerTrackSelectorProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Both providers are queried and the module is called on each invocation; no result is kept.
   */
  @Override
  public VideoQualitySelection get() {
    return provideVideoTrackSelection$vidioplayer_release(module, playerTrackSelectorProvider.get(), factoryProvider.get());
  }

  /**
   * Each javax.inject argument is passed through Providers.asDaggerProvider so that the constructor accepts it.
   */
  public static VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      javax.inject.Provider<VideoQualitySelectionImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerTrackSelectorProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Stores the dagger.internal.Provider arguments directly, without the asDaggerProvider step of
   * the other overload.
   */
  public static VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<PlayerTrackSelector> playerTrackSelectorProvider,
      Provider<VideoQualitySelectionImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory(module, playerTrackSelectorProvider, factoryProvider);
  }

  /**
   * Used by get() and callable statically. The selection goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoQualitySelection provideVideoTrackSelection$vidioplayer_release(
      VidioPlayerModule module, PlayerTrackSelector playerTrackSelector,
      VideoQualitySelectionImpl.Factory factory) {
    VideoQualitySelection selection = module.provideVideoTrackSelection$vidioplayer_release(playerTrackSelector, factory);
    // A null from the module raises NullPointerException here instead of reaching the injection
    // site.
    Preconditions.checkNotNullFromProvides(selection);
    return selection;
  }
}
