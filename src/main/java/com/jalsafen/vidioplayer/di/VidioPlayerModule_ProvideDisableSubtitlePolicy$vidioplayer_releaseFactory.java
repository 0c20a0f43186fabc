/*
 * Supplies a DisableSubtitlePolicy that VidioPlayerModule builds from a DefaultTrackSelector and a
 * DisableSubtitlePolicyImpl.Factory. get() resolves the track selector before the factory. The
 * static provide method then calls the module and checks that the policy is not null. Here the
 * bare name Provider means javax.inject.Provider through the import, so the dagger provider type
 * is written out in full.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import javax.inject.Provider;

import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicy;
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl;

import dagger.internal.Preconditions;


import dagger.internal.Providers;

public final class VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory implements dagger.internal.Provider<DisableSubtitlePolicy> {
  private final VidioPlayerModule module;

  /**
   * Supplies the DefaultTrackSelector that is passed to the module; it is resolved on each get(),
   * before the factory provider.
   */
  private final dagger.internal.Provider<DefaultTrackSelector> trackControllerProvider;

  private final dagger.internal.Provider<DisableSubtitlePolicyImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory(
      VidioPlayerModule module, dagger.internal.Provider<DefaultTrackSelector> trackControllerProvider,
      dagger.internal.Provider<DisableSubtitlePolicyImpl.Factory> factoryProvider) {
    this.module = module;
    this.trackControllerProvider = trackControllerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * No caching: each call goes back to the module, so whether callers share one policy depends on
   * how this factory is scoped or wrapped.
   */
  @Override
  public DisableSubtitlePolicy get() {
    return provideDisableSubtitlePolicy$vidioplayer_release(module, trackControllerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory create(
      VidioPlayerModule module, dagger.internal.Provider<DefaultTrackSelector> trackControllerProvider,
      dagger.internal.Provider<DisableSubtitlePolicyImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory(module, trackControllerProvider, factoryProvider);
  }

  /**
   * Takes javax.inject providers, the imported Provider type in this file, and wraps each one with
   * Providers.asDaggerProvider to reach the same constructor.
   */
  public static VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<DefaultTrackSelector> trackControllerProvider,
      Provider<DisableSubtitlePolicyImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(trackControllerProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException rather than
   * returning it.
   */
  public static DisableSubtitlePolicy provideDisableSubtitlePolicy$vidioplayer_release(
      VidioPlayerModule instance, DefaultTrackSelector trackController,
      DisableSubtitlePolicyImpl.Factory factory) {
    // The module creates the policy from the controller and the factory, and the result passes
    // through Preconditions.checkNotNullFromProvides before it is returned.
    DisableSubtitlePolicy policy = instance.provideDisableSubtitlePolicy$vidioplayer_release(trackController, factory);
    Preconditions.checkNotNullFromProvides(policy);
    return policy;
  }
}
