/*
 * Produces VidioDrmSessionManagerProviderFactory objects from an HttpDataSource.Factory and a
 * FrameworkMediaDrmFactory. The constructor only stores the two providers. get() resolves both and
 * passes them to newInstance(), which builds a fresh object on each call, and create() is the
 * static way to build this factory itself.
 */
package com.jalsafen.vidioplayer.internal.factory;

import androidx.media3.datasource.HttpDataSource;

import com.jalsafen.vidioplayer.api.FrameworkMediaDrmFactory;

import dagger.internal.Provider;

public final class VidioDrmSessionManagerProvider_Factory implements Provider<VidioDrmSessionManagerProviderFactory> {
  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  /**
   * Supplies the FrameworkMediaDrmFactory that is passed as the second constructor argument.
   */
  private final Provider<FrameworkMediaDrmFactory> vidioMediaDrmProvider;

  public VidioDrmSessionManagerProvider_Factory(
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<FrameworkMediaDrmFactory> vidioMediaDrmProvider) {
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    this.vidioMediaDrmProvider = vidioMediaDrmProvider;
  }

  @Override
  public VidioDrmSessionManagerProviderFactory get() {
    // The HTTP data source factory is resolved first, then the DRM factory, matching the
    // constructor's order.
    return newInstance(httpDataSourceFactoryProvider.get(), vidioMediaDrmProvider.get());
  }

  public static VidioDrmSessionManagerProvider_Factory create(
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<FrameworkMediaDrmFactory> vidioMediaDrmProvider) {
    return new VidioDrmSessionManagerProvider_Factory(httpDataSourceFactoryProvider, vidioMediaDrmProvider);
  }

  public static VidioDrmSessionManagerProviderFactory newInstance(
      HttpDataSource.Factory httpDataSourceFactory, FrameworkMediaDrmFactory vidioMediaDrm) {
    return new VidioDrmSessionManagerProviderFactory(httpDataSourceFactory, vidioMediaDrm);
  }
}
