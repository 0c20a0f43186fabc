package com.jalsafen.vidioplayer.di;

import b80.Provider;

import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager;
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl;

import l6.Preconditions;

import p50.Factories;
import p50.Factory;

/**
 * Supplies RefreshableErrorManager from the module, given only a
 * RefreshableErrorManagerImpl.Factory.
 */
public final class VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory implements Factory<RefreshableErrorManager> {
  private final VidioPlayerModule module;

  private final Factory<RefreshableErrorManagerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory(
      VidioPlayerModule module,
      Factory<RefreshableErrorManagerImpl.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RefreshableErrorManager get() {
    // Calls the module on every get(), and this class keeps no manager of its own.
    return provideRefreshableErrorManager$vidioplayer_release(module, factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      Provider<RefreshableErrorManagerImpl.Factory> factoryProvider) {
    // Provider overload, adapted with Factories.asFactory.
    return new VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory(module, Factories.asFactory(factoryProvider));
  }

  public static VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      Factory<RefreshableErrorManagerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideRefreshableErrorManager$vidioplayer_releaseFactory(module, factoryProvider);
  }

  public static RefreshableErrorManager provideRefreshableErrorManager$vidioplayer_release(
      VidioPlayerModule instance, RefreshableErrorManagerImpl.Factory factory) {
    // The static form reaches the module method without this factory. The result is checked for
    // null before it is returned.
    RefreshableErrorManager manager = instance.provideRefreshableErrorManager$vidioplayer_release(factory);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
