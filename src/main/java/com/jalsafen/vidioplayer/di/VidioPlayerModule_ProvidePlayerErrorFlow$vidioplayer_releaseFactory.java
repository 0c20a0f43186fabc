/*
 * Supplies a PlayerErrorFlow by handing a PlayerErrorFlowImpl.Factory to
 * VidioPlayerModule.providePlayerErrorFlow$vidioplayer_release. Its one dependency is resolved
 * only when get() runs. It then passes through the static helper, which rejects a null result.
 */
package com.jalsafen.vidioplayer.di;


import com.jalsafen.vidioplayer.internal.PlayerErrorFlow;
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl;

import dagger.internal.Preconditions;

import dagger.internal.Providers;


public final class VidioPlayerModule_ProvidePlayerErrorFlow$vidioplayer_releaseFactory implements dagger.internal.Provider<PlayerErrorFlow> {
  private final VidioPlayerModule module;

  private final dagger.internal.Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider;

  public VidioPlayerModule_ProvidePlayerErrorFlow$vidioplayer_releaseFactory(
      VidioPlayerModule module,
      dagger.internal.Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider) {
    this.module = module;
    this.playerErrorFlowFactoryProvider = playerErrorFlowFactoryProvider;
  }

  @Override
  public PlayerErrorFlow get() {
    // No result is kept, so every get() fetches the factory again and calls the module once more.
    return providePlayerErrorFlow$vidioplayer_release(module, playerErrorFlowFactoryProvider.get());
  }

  /**
   * Accepts a javax.inject.Provider and adapts it with Providers.asDaggerProvider before storing
   * it.
   */
  public static VidioPlayerModule_ProvidePlayerErrorFlow$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      javax.inject.Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider) {
    return new VidioPlayerModule_ProvidePlayerErrorFlow$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerErrorFlowFactoryProvider));
  }

  public static VidioPlayerModule_ProvidePlayerErrorFlow$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      dagger.internal.Provider<PlayerErrorFlowImpl.Factory> playerErrorFlowFactoryProvider) {
    // A dagger.internal.Provider is stored as given.
    return new VidioPlayerModule_ProvidePlayerErrorFlow$vidioplayer_releaseFactory(module, playerErrorFlowFactoryProvider);
  }

  public static PlayerErrorFlow providePlayerErrorFlow$vidioplayer_release(VidioPlayerModule instance,
      PlayerErrorFlowImpl.Factory playerErrorFlowFactory) {
    PlayerErrorFlow flow = instance.providePlayerErrorFlow$vidioplayer_release(playerErrorFlowFactory);
    // Stops a null flow with a NullPointerException, so get() never returns null.
    Preconditions.checkNotNullFromProvides(flow);
    return flow;
  }
}
