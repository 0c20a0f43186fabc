package com.jalsafen.vidioplayer.internal.factory;

import androidx.media3.datasource.e_2;
import androidx.media3.exoplayer.drm.k_2;

import inject.Provider;

/**
 * Both dependencies are held as providers, so neither is resolved when this factory is
 * constructed.
 */
public final class VidioDrmSessionManagerProvider_Factory implements Provider<VidioDrmSessionManagerProvider> {
  private final Provider<e_2> httpDataSourceFactoryProvider;

  private final Provider<k_2.f_2> vidioMediaDrmProvider;

  public VidioDrmSessionManagerProvider_Factory(
      Provider<e_2> httpDataSourceFactoryProvider,
      Provider<k_2.f_2> vidioMediaDrmProvider) {
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    this.vidioMediaDrmProvider = vidioMediaDrmProvider;
  }

  @Override
  public VidioDrmSessionManagerProvider get() {
    // Both providers are queried on every call, so each result gets whatever instances they hand
    // out at that moment.
    return newInstance(httpDataSourceFactoryProvider.get(), vidioMediaDrmProvider.get());
  }

  public static VidioDrmSessionManagerProvider_Factory create(
      Provider<e_2> httpDataSourceFactoryProvider,
      Provider<k_2.f_2> vidioMediaDrmProvider) {
    return new VidioDrmSessionManagerProvider_Factory(httpDataSourceFactoryProvider, vidioMediaDrmProvider);
  }

  public static VidioDrmSessionManagerProvider newInstance(
      e_2 httpDataSourceFactory, k_2.f_2 vidioMediaDrm) {
    return new VidioDrmSessionManagerProvider(httpDataSourceFactory, vidioMediaDrm);
  }
}
