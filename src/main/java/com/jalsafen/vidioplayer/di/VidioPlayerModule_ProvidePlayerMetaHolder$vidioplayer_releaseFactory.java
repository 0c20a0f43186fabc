/*
 * Builds a PlayerMetaHolder on request by taking a PlayerMetaHolderImpl.Factory from a provider
 * and passing it to VidioPlayerModule, which does the actual construction. Each get call takes a
 * fresh factory from the provider and calls the module again, so this class keeps no result of its
 * own.
 */
package com.jalsafen.vidioplayer.di;

import com.jalsafen.vidioplayer.api.PlayerMetaHolder;
import com.jalsafen.vidioplayer.api.PlayerMetaHolderImpl;
import com.pribetix.android.watch.newplayer.vod.ads.overlayad.Preconditions;

import i50.Provider;
import i50.ProviderOfLazy;

import u70.Lazy;

public final class VidioPlayerModule_ProvidePlayerMetaHolder$vidioplayer_releaseFactory implements Provider<PlayerMetaHolder> {
  private final VidioPlayerModule module;

  /**
   * Asked anew on every get call rather than once in the constructor.
   */
  private final Provider<PlayerMetaHolderImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvidePlayerMetaHolder$vidioplayer_releaseFactory(VidioPlayerModule module, Provider<PlayerMetaHolderImpl.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerMetaHolder get() {
    return providePlayerMetaHolder$vidioplayer_release(module, factoryProvider.get());
  }

  /**
   * Wraps the Lazy in a Provider so that both create overloads feed the same constructor.
   */
  public static VidioPlayerModule_ProvidePlayerMetaHolder$vidioplayer_releaseFactory create(VidioPlayerModule module, Lazy<PlayerMetaHolderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlayerMetaHolder$vidioplayer_releaseFactory(module, ProviderOfLazy.create(factoryProvider));
  }

  public static PlayerMetaHolder providePlayerMetaHolder$vidioplayer_release(VidioPlayerModule instance, PlayerMetaHolderImpl.Factory factory) {
    // The module's result goes through checkNotNull before it is returned.
    PlayerMetaHolder holder = instance.providePlayerMetaHolder$vidioplayer_release(factory);
    Preconditions.checkNotNull(holder);
    return holder;
  }

  /**
   * Uses the provider as given, with no wrapping.
   */
  public static VidioPlayerModule_ProvidePlayerMetaHolder$vidioplayer_releaseFactory create(VidioPlayerModule module, Provider<PlayerMetaHolderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvidePlayerMetaHolder$vidioplayer_releaseFactory(module, factoryProvider);
  }
}
