/*
 * Supplies a RefreshableErrorManager by passing a RefreshableErrorManagerImpl.Factory to
 * VidioPlayerModule.provideRefreshableErrorManager$vidioplayer_release. The factory is fetched
 * from its provider only inside get(). The static helper calls the module and rejects a null
 * result, and both create overloads end in the same constructor.
 */
package com.jalsafen.vidioplayer.di;


import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager;
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl;

import dagger.internal.Preconditions;

import dagger.internal.Providers;
import dagger.internal.Provider;

public final class VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory implements Provider<RefreshableErrorManager> {
  private final VidioPlayerModule module;

  private final Provider<RefreshableErrorManagerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory(
      VidioPlayerModule module,
      Provider<RefreshableErrorManagerImpl.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RefreshableErrorManager get() {
    // Nothing is cached here, so each get() fetches the factory and calls the module once more.
    return provideRefreshableErrorManager$vidioplayer_release(module, factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      javax.inject.Provider<RefreshableErrorManagerImpl.Factory> factoryProvider) {
    // javax.inject.Provider overload, adapted with Providers.asFactory.
    return new VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Overload for dagger.internal providers, which are stored without adaptation.
   */
  public static VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      Provider<RefreshableErrorManagerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory(module, factoryProvider);
  }

  public static RefreshableErrorManager provideRefreshableErrorManager$vidioplayer_release(
      VidioPlayerModule instance, RefreshableErrorManagerImpl.Factory factory) {
    RefreshableErrorManager manager = instance.provideRefreshableErrorManager$vidioplayer_release(factory);
    // A NullPointerException is thrown here if the module returned null, so callers never receive
    // a null manager.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
