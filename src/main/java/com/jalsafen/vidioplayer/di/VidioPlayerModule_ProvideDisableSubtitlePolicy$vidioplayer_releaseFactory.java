package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.n_2;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicy;
import com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * The n_2 here is the trackselection one, not the mediacodec n_2 used by the codec-selector
 * factory.
 */
public final class VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory implements e_2<DisableSubtitlePolicy> {
  private final VidioPlayerModule module;

  private final e_2<n_2> trackControllerProvider;

  private final e_2<DisableSubtitlePolicyImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<n_2> trackControllerProvider,
      e_2<DisableSubtitlePolicyImpl.Factory> factoryProvider) {
    this.module = module;
    this.trackControllerProvider = trackControllerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DisableSubtitlePolicy get() {
    // The track controller is resolved before the policy factory, and both are fetched again on
    // every get().
    return provideDisableSubtitlePolicy$vidioplayer_release(module, trackControllerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<n_2> trackControllerProvider,
      e_2<DisableSubtitlePolicyImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory(module, trackControllerProvider, factoryProvider);
  }

  /**
   * Overload for a_2 sources. Each is adapted with f_2.a and the result is identical to the e_2
   * overload.
   */
  public static VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<n_2> trackControllerProvider,
      a_2<DisableSubtitlePolicyImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideDisableSubtitlePolicy$vidioplayer_releaseFactory(module, f_2.a(trackControllerProvider), f_2.a(factoryProvider));
  }

  public static DisableSubtitlePolicy provideDisableSubtitlePolicy$vidioplayer_release(
      VidioPlayerModule instance, n_2 trackController,
      DisableSubtitlePolicyImpl.Factory factory) {
    // The module creates the policy from the controller and the factory, and the result passes
    // through b_2.c before it is returned.
    DisableSubtitlePolicy policy = instance.provideDisableSubtitlePolicy$vidioplayer_release(trackController, factory);
    b_2.c(policy);
    return policy;
  }
}
