/*
 * Turns an OkHttpClient into the HttpDataSource.Factory that VidioPlayerModule builds: get()
 * resolves the client, and the static helper passes it to the module and then rejects a null
 * result.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;

import androidx.media3.datasource.HttpDataSource;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

/**
 * Builds the HTTP data source factory from the OkHttpClient that okHttpClientProvider supplies.
 */
public final class VidioPlayerModule_ProvideHttpDataSourceFactoryFactory implements Provider<HttpDataSource.Factory> {
  private final VidioPlayerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public VidioPlayerModule_ProvideHttpDataSourceFactoryFactory(VidioPlayerModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    // The client is resolved on each call; how many OkHttpClient instances exist depends on how
    // okHttpClientProvider was bound, not on this class.
    return provideHttpDataSourceFactory(module, okHttpClientProvider.get());
  }

  public static VidioPlayerModule_ProvideHttpDataSourceFactoryFactory create(
      VidioPlayerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new VidioPlayerModule_ProvideHttpDataSourceFactoryFactory(module, okHttpClientProvider);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(VidioPlayerModule instance,
      OkHttpClient okHttpClient) {
    HttpDataSource.Factory httpDataSourceFactory = instance.provideHttpDataSourceFactory(okHttpClient);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(httpDataSourceFactory);
    return httpDataSourceFactory;
  }
}
