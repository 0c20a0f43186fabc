/*
 * Builds VidioDrmManager objects from a VidioDrmSessionManagerProviderFactory and a
 * VidioMediaDrmProvider, each taken from a provider. get() resolves both providers on every call,
 * and newInstance() constructs a new manager. create() only wraps the two providers in a factory.
 */
package com.jalsafen.vidioplayer.internal.utils;

import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider;
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory;

import dagger.internal.Provider;

/**
 * VidioDrmSessionManagerProviderFactory comes through a provider, and that type has its own factory, so
 * the chain is only resolved when get() runs.
 */
public final class VidioDrmManager_Factory implements Provider<VidioDrmManager> {
  private final Provider<VidioDrmSessionManagerProviderFactory> drmSessionManagerProvider;

  /**
   * Holds a provider of VidioMediaDrmProvider; the resolved value, not the provider, reaches the
   * manager.
   */
  private final Provider<VidioMediaDrmProvider> vidioMediaDrmProvider;

  public VidioDrmManager_Factory(
      Provider<VidioDrmSessionManagerProviderFactory> drmSessionManagerProvider,
      Provider<VidioMediaDrmProvider> vidioMediaDrmProvider) {
    this.drmSessionManagerProvider = drmSessionManagerProvider;
    this.vidioMediaDrmProvider = vidioMediaDrmProvider;
  }

  @Override
  public VidioDrmManager get() {
    // Both dependencies are resolved afresh on each call, the session-manager factory first.
    return newInstance(drmSessionManagerProvider.get(), vidioMediaDrmProvider.get());
  }

  public static VidioDrmManager_Factory create(
      Provider<VidioDrmSessionManagerProviderFactory> drmSessionManagerProvider,
      Provider<VidioMediaDrmProvider> vidioMediaDrmProvider) {
    return new VidioDrmManager_Factory(drmSessionManagerProvider, vidioMediaDrmProvider);
  }

  /**
   * The drmSessionManagerProvider parameter holds the resolved
   * VidioDrmSessionManagerProviderFactory itself, not a Provider wrapping it.
   */
  public static VidioDrmManager newInstance(VidioDrmSessionManagerProviderFactory drmSessionManagerProvider,
      VidioMediaDrmProvider vidioMediaDrmProvider) {
    return new VidioDrmManager(drmSessionManagerProvider, vidioMediaDrmProvider);
  }
}
