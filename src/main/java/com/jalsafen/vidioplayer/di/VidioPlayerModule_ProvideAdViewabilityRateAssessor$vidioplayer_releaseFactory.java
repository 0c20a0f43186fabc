package com.jalsafen.vidioplayer.di;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessor;
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Resolves both dependencies again on every get() and keeps no instance, so any reuse depends on
 * the providers it was given.
 */
public final class VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory implements e_2<AdViewabilityRateAssessor> {
  private final VidioPlayerModule module;

  private final e_2<VidioPlayerEventManager> playerEventManagerProvider;

  private final e_2<AdViewabilityRateAssessorImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory(
      VidioPlayerModule module,
      e_2<VidioPlayerEventManager> playerEventManagerProvider,
      e_2<AdViewabilityRateAssessorImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerEventManagerProvider = playerEventManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AdViewabilityRateAssessor get() {
    // Java evaluates arguments left to right, so the event manager is obtained before the assessor
    // factory, and only then does the module run.
    return provideAdViewabilityRateAssessor$vidioplayer_release(module, playerEventManagerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<VidioPlayerEventManager> playerEventManagerProvider,
      e_2<AdViewabilityRateAssessorImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory(module, playerEventManagerProvider, factoryProvider);
  }

  /**
   * Overload for a_2 sources. Each one is adapted with f_2.a so that both creators reach the same
   * constructor.
   */
  public static VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<VidioPlayerEventManager> playerEventManagerProvider,
      a_2<AdViewabilityRateAssessorImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory(module, f_2.a(playerEventManagerProvider), f_2.a(factoryProvider));
  }

  public static AdViewabilityRateAssessor provideAdViewabilityRateAssessor$vidioplayer_release(
      VidioPlayerModule instance, VidioPlayerEventManager playerEventManager,
      AdViewabilityRateAssessorImpl.Factory factory) {
    // The module picks the implementation. The result is returned only after b_2.c has been called
    // on it.
    AdViewabilityRateAssessor assessor = instance.provideAdViewabilityRateAssessor$vidioplayer_release(playerEventManager, factory);
    b_2.c(assessor);
    return assessor;
  }
}
