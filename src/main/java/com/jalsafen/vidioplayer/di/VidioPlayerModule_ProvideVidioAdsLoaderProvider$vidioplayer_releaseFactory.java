/*
 * Supplies a VidioAdsLoaderProvider by calling the argument-free module method; get() and create
 * add no state beyond the stored module.
 */
package com.jalsafen.vidioplayer.di;

import com.jalsafen.vidioplayer.internal.ads.VidioAdsLoaderProvider;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class VidioPlayerModule_ProvideVidioAdsLoaderProvider$vidioplayer_releaseFactory implements Provider<VidioAdsLoaderProvider> {
  private final VidioPlayerModule module;

  public VidioPlayerModule_ProvideVidioAdsLoaderProvider$vidioplayer_releaseFactory(
      VidioPlayerModule module) {
    this.module = module;
  }

  @Override
  public VidioAdsLoaderProvider get() {
    // No dependencies are resolved first, and every call reaches the module anew.
    return provideVidioAdsLoaderProvider$vidioplayer_release(module);
  }

  public static VidioPlayerModule_ProvideVidioAdsLoaderProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module) {
    return new VidioPlayerModule_ProvideVidioAdsLoaderProvider$vidioplayer_releaseFactory(module);
  }

  /**
   * Shared by get() and static callers. The provider passes through Preconditions.c before it is returned.
   */
  public static VidioAdsLoaderProvider provideVidioAdsLoaderProvider$vidioplayer_release(
      VidioPlayerModule module) {
    VidioAdsLoaderProvider provider = module.provideVidioAdsLoaderProvider$vidioplayer_release();
    // A null result throws NullPointerException here, so injection sites never receive null.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
