package com.jalsafen.vidioplayer.di;

import a50.Factory;
import a50.Preconditions;
import a50.Providers;

import android.content.Context;

import androidx.media3.datasource.cache.Cache;

import i6.DatabaseProvider;

import n70.Provider;

/**
 * Supplies the preload Cache from VidioPlayerModule. It keeps no instance, so each get() asks the
 * module again.
 */
public final class VidioPlayerModule_ProvidePreloadCacheFactory implements Factory<Cache> {
  private final VidioPlayerModule module;

  private final Factory<Context> contextProvider;

  private final Factory<DatabaseProvider> databaseProvider;

  public VidioPlayerModule_ProvidePreloadCacheFactory(VidioPlayerModule module,
      Factory<Context> contextProvider, Factory<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Cache get() {
    // Context and DatabaseProvider are resolved on every call, in parameter order, before the
    // module runs.
    return providePreloadCache(module, contextProvider.get(), databaseProvider.get());
  }

  public static VidioPlayerModule_ProvidePreloadCacheFactory create(VidioPlayerModule module,
      Provider<Context> contextProvider,
      Provider<DatabaseProvider> databaseProvider) {
    // The fields hold Factory, so Provider arguments go through Providers.asFactory first.
    return new VidioPlayerModule_ProvidePreloadCacheFactory(module, Providers.asFactory(contextProvider), Providers.asFactory(databaseProvider));
  }

  public static VidioPlayerModule_ProvidePreloadCacheFactory create(VidioPlayerModule module,
      Factory<Context> contextProvider, Factory<DatabaseProvider> databaseProvider) {
    return new VidioPlayerModule_ProvidePreloadCacheFactory(module, contextProvider, databaseProvider);
  }

  public static Cache providePreloadCache(VidioPlayerModule instance, Context context,
      DatabaseProvider databaseProvider) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providePreloadCache(context, databaseProvider));
  }
}
