/*
 * Hands out new VidioAdsLoaderProvider objects, which need no inputs, from the single factory
 * instance that create() always returns.
 */
package com.jalsafen.vidioplayer.internal.ads;

import dagger.internal.Provider;

public final class VidioAdsLoaderProvider_Factory implements Provider<VidioAdsLoaderProvider> {
  @Override
  public VidioAdsLoaderProvider get() {
    return newInstance();
  }

  public static VidioAdsLoaderProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VidioAdsLoaderProvider newInstance() {
    return new VidioAdsLoaderProvider();
  }

  /**
   * JVM class initialization creates INSTANCE only when create() first reads it, and only once.
   */
  private static final class InstanceHolder {
    private static final VidioAdsLoaderProvider_Factory INSTANCE = new VidioAdsLoaderProvider_Factory();
  }
}
