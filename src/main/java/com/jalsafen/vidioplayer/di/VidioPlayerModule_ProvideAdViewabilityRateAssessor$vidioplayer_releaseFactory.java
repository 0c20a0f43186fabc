/*
 * Provides an AdViewabilityRateAssessor by handing a VidioPlayerEventManager and an
 * AdViewabilityRateAssessorImpl.Factory to VidioPlayerModule, which decides which object comes
 * back. get() resolves both providers in that order on each call and passes the values to the
 * static method, which applies the non-null check to the module's result. The two create overloads
 * differ only in the provider type they accept.
 */
package com.jalsafen.vidioplayer.di;

import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessor;
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory implements Provider<AdViewabilityRateAssessor> {
  /**
   * Held for the lifetime of this factory and called on every get(), so all assessors from this
   * factory come from the same module object.
   */
  private final VidioPlayerModule module;

  private final Provider<VidioPlayerEventManager> playerEventManagerProvider;

  private final Provider<AdViewabilityRateAssessorImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory(
      VidioPlayerModule module,
      Provider<VidioPlayerEventManager> playerEventManagerProvider,
      Provider<AdViewabilityRateAssessorImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerEventManagerProvider = playerEventManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Nothing is cached here: each call resolves both providers again and asks the module for a
   * result, so any reuse depends on the providers and the module.
   */
  @Override
  public AdViewabilityRateAssessor get() {
    return provideAdViewabilityRateAssessor$vidioplayer_release(module, playerEventManagerProvider.get(), factoryProvider.get());
  }

  /**
   * Stores the providers without resolving them, so nothing is built until get() is called.
   */
  public static VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<VidioPlayerEventManager> playerEventManagerProvider,
      Provider<AdViewabilityRateAssessorImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory(module, playerEventManagerProvider, factoryProvider);
  }

  /**
   * Overload for javax.inject sources. Each one is adapted with Providers.asDaggerProvider so that both creators reach the same
   * constructor.
   */
  public static VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<VidioPlayerEventManager> playerEventManagerProvider,
      javax.inject.Provider<AdViewabilityRateAssessorImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerEventManagerProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Being static, this lets callers that already hold resolved values skip the providers; a null
   * from the module makes checkNotNullFromProvides throw a NullPointerException instead of
   * returning it.
   */
  public static AdViewabilityRateAssessor provideAdViewabilityRateAssessor$vidioplayer_release(
      VidioPlayerModule instance, VidioPlayerEventManager playerEventManager,
      AdViewabilityRateAssessorImpl.Factory factory) {
    // The module picks the implementation. The result is returned only after Preconditions.checkNotNullFromProvides has been called
    // on it.
    AdViewabilityRateAssessor assessor = instance.provideAdViewabilityRateAssessor$vidioplayer_release(playerEventManager, factory);
    Preconditions.checkNotNullFromProvides(assessor);
    return assessor;
  }
}
