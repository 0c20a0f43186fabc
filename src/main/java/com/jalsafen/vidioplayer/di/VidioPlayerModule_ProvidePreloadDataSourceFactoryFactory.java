package com.jalsafen.vidioplayer.di;

import a50.Factory;
import a50.Preconditions;
import a50.Providers;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;

import n70.Provider;

/**
 * Builds the preload CacheDataSource.Factory from an upstream DataSource.Factory and the Cache.
 * Nothing is kept here, so each get() yields the module's next result. Whether callers share one
 * Cache depends on how cacheProvider is bound.
 */
public final class VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory implements Factory<CacheDataSource.Factory> {
  private final VidioPlayerModule module;

  private final Factory<DataSource.Factory> defaultDataSourceFactoryProvider;

  private final Factory<Cache> cacheProvider;

  public VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory(VidioPlayerModule module,
      Factory<DataSource.Factory> defaultDataSourceFactoryProvider, Factory<Cache> cacheProvider) {
    this.module = module;
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // The upstream factory is resolved before the cache, matching the module method's parameter
    // order.
    return providePreloadDataSourceFactory(module, defaultDataSourceFactoryProvider.get(), cacheProvider.get());
  }

  public static VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory create(
      VidioPlayerModule module, Provider<DataSource.Factory> defaultDataSourceFactoryProvider,
      Provider<Cache> cacheProvider) {
    // Provider arguments are wrapped so that both overloads store Factory fields.
    return new VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory(module, Providers.asFactory(defaultDataSourceFactoryProvider), Providers.asFactory(cacheProvider));
  }

  public static VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory create(
      VidioPlayerModule module, Factory<DataSource.Factory> defaultDataSourceFactoryProvider,
      Factory<Cache> cacheProvider) {
    return new VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory(module, defaultDataSourceFactoryProvider, cacheProvider);
  }

  public static CacheDataSource.Factory providePreloadDataSourceFactory(VidioPlayerModule instance,
      DataSource.Factory defaultDataSourceFactory, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.providePreloadDataSourceFactory(defaultDataSourceFactory, cache));
  }
}
