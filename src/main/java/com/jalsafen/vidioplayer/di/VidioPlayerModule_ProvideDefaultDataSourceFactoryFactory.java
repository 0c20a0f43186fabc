/*
 * Supplies the DefaultDataSource.Factory that VidioPlayerModule builds from a Context and an
 * HttpDataSource.Factory. get() resolves the context first and the HTTP factory second. The static
 * provide method then passes both to the module and checks that the result is not null. One create
 * overload takes dagger providers, and the other takes javax.inject providers, which it wraps with
 * Providers.asDaggerProvider.
 */
package com.jalsafen.vidioplayer.di;

import android.content.Context;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.DefaultDataSource;


import dagger.internal.Preconditions;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory implements Provider<DefaultDataSource.Factory> {
  private final VidioPlayerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get(); whether one HTTP factory is reused across calls depends on this
   * provider's own scope.
   */
  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  public VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory(VidioPlayerModule module,
      Provider<Context> contextProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  /**
   * Each call asks the module again and keeps nothing, so repeated calls can return distinct
   * factories.
   */
  @Override
  public DefaultDataSource.Factory get() {
    return provideDefaultDataSourceFactory(module, contextProvider.get(), httpDataSourceFactoryProvider.get());
  }

  public static VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      VidioPlayerModule module, Provider<Context> contextProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, contextProvider, httpDataSourceFactoryProvider);
  }

  public static VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      VidioPlayerModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(httpDataSourceFactoryProvider));
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw a NullPointerException instead of
   * returning it.
   */
  public static DefaultDataSource.Factory provideDefaultDataSourceFactory(VidioPlayerModule instance, Context context,
      HttpDataSource.Factory httpDataSourceFactory) {
    DefaultDataSource.Factory dataSourceFactory = instance.provideDefaultDataSourceFactory(context, httpDataSourceFactory);
    Preconditions.checkNotNullFromProvides(dataSourceFactory);
    return dataSourceFactory;
  }
}
