/*
 * Builds a PlayerLifecycleBinder from a PlayerLifecycleBinderImpl.Factory through
 * VidioPlayerModule.providePlayerLifecyleBinder$vidioplayer_release. The factory provider is read
 * only inside get(). The static helper then calls the module and checks its result for null.
 */
package com.jalsafen.vidioplayer.di;

import is.PlayerLifecycleBinder;
import is.PlayerLifecycleBinderImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Providers;


public final class VidioPlayerModule_ProvidePlayerLifecyleBinder$vidioplayer_releaseFactory implements dagger.internal.Provider<PlayerLifecycleBinder> {
  private final VidioPlayerModule module;

  private final dagger.internal.Provider<PlayerLifecycleBinderImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvidePlayerLifecyleBinder$vidioplayer_releaseFactory(
      VidioPlayerModule module, dagger.internal.Provider<PlayerLifecycleBinderImpl.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerLifecycleBinder get() {
    // Each call reaches the module anew, because this class caches nothing.
    return providePlayerLifecyleBinder$vidioplayer_release(module, factoryProvider.get());
  }

  /**
   * Provider here means javax.inject.Provider, through the import, so it is wrapped with
   * Providers.asDaggerProvider. The other overload spells out dagger.internal.Provider in full and
   * stores it without wrapping.
   */
  public static VidioPlayerModule_ProvidePlayerLifecyleBinder$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      Provider<PlayerLifecycleBinderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlayerLifecyleBinder$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  public static VidioPlayerModule_ProvidePlayerLifecyleBinder$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      dagger.internal.Provider<PlayerLifecycleBinderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlayerLifecyleBinder$vidioplayer_releaseFactory(module, factoryProvider);
  }

  public static PlayerLifecycleBinder providePlayerLifecyleBinder$vidioplayer_release(
      VidioPlayerModule instance, PlayerLifecycleBinderImpl.Factory factory) {
    PlayerLifecycleBinder binder = instance.providePlayerLifecyleBinder$vidioplayer_release(factory);
    // A null binder from the module causes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(binder);
    return binder;
  }
}
