/*
 * Builds a CacheDataSource.Factory on each get() by pulling an upstream DataSource.Factory and a
 * Cache from the stored providers and handing both to the module's
 * providePreloadDataSourceFactory. The two create overloads differ only in the provider type they
 * accept, and both end with Provider fields. A null return from the module is turned into a
 * NullPointerException by checkNotNullFromProvides, so callers never receive null.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;


public final class VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory implements Provider<CacheDataSource.Factory> {
  private final VidioPlayerModule module;

  private final Provider<DataSource.Factory> defaultDataSourceFactoryProvider;

  private final Provider<Cache> cacheProvider;

  public VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory(VidioPlayerModule module,
      Provider<DataSource.Factory> defaultDataSourceFactoryProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // Java evaluates arguments left to right, so the upstream DataSource.Factory is fetched before
    // the Cache, and both are fetched before the module method runs.
    return providePreloadDataSourceFactory(module, defaultDataSourceFactoryProvider.get(), cacheProvider.get());
  }

  public static VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory create(
      VidioPlayerModule module, javax.inject.Provider<DataSource.Factory> defaultDataSourceFactoryProvider,
      javax.inject.Provider<Cache> cacheProvider) {
    // javax.inject.Provider arguments are wrapped so that both overloads store Provider fields.
    return new VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory(module, Providers.asDaggerProvider(defaultDataSourceFactoryProvider), Providers.asDaggerProvider(cacheProvider));
  }

  public static VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory create(
      VidioPlayerModule module, Provider<DataSource.Factory> defaultDataSourceFactoryProvider,
      Provider<Cache> cacheProvider) {
    return new VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory(module, defaultDataSourceFactoryProvider, cacheProvider);
  }

  /**
   * This static entry point skips the providers, for callers that already hold both the upstream
   * factory and the cache.
   */
  public static CacheDataSource.Factory providePreloadDataSourceFactory(VidioPlayerModule instance,
      DataSource.Factory defaultDataSourceFactory, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.providePreloadDataSourceFactory(defaultDataSourceFactory, cache));
  }
}
