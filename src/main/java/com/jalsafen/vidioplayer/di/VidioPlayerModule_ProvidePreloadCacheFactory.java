/*
 * Supplies a Cache on each get() call by fetching a Context and a DatabaseProvider from the two
 * stored providers and passing them to the module's providePreloadCache method. The static create
 * overloads build instances. The static providePreloadCache lets callers that already hold both
 * dependencies skip the providers, and checkNotNullFromProvides throws a NullPointerException if
 * the module returns null.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Providers;

import android.content.Context;

import androidx.media3.datasource.cache.Cache;

import androidx.media3.database.DatabaseProvider;


public final class VidioPlayerModule_ProvidePreloadCacheFactory implements Provider<Cache> {
  private final VidioPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  public VidioPlayerModule_ProvidePreloadCacheFactory(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Cache get() {
    // Both providers are asked again on every call, so whether the same Cache comes back depends
    // on the module method and those providers, not on this class.
    return providePreloadCache(module, contextProvider.get(), databaseProvider.get());
  }

  public static VidioPlayerModule_ProvidePreloadCacheFactory create(VidioPlayerModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DatabaseProvider> databaseProvider) {
    // The fields hold Provider, so javax.inject.Provider arguments go through Providers.asFactory first.
    return new VidioPlayerModule_ProvidePreloadCacheFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(databaseProvider));
  }

  /**
   * This overload takes arguments that already have the stored Provider type and keeps them as
   * given.
   */
  public static VidioPlayerModule_ProvidePreloadCacheFactory create(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProvider) {
    return new VidioPlayerModule_ProvidePreloadCacheFactory(module, contextProvider, databaseProvider);
  }

  public static Cache providePreloadCache(VidioPlayerModule instance, Context context,
      DatabaseProvider databaseProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePreloadCache(context, databaseProvider));
  }
}
