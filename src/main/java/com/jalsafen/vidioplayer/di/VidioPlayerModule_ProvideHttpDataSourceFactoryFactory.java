package com.jalsafen.vidioplayer.di;

import checks.ProvisionChecks;

import androidx.media3.datasource.e_2;

import http.HttpClient;

import inject.InstanceProvider;

/**
 * Builds the HTTP data source factory from the HttpClient that okHttpClientProvider supplies.
 */
public final class VidioPlayerModule_ProvideHttpDataSourceFactoryFactory implements InstanceProvider<e_2> {
  private final VidioPlayerModule module;

  private final InstanceProvider<HttpClient> okHttpClientProvider;

  public VidioPlayerModule_ProvideHttpDataSourceFactoryFactory(VidioPlayerModule module,
      InstanceProvider<HttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public e_2 get() {
    // A client is resolved on every call and the module is called again. Whether factories share
    // one client depends on how that provider is scoped.
    return provideHttpDataSourceFactory(module, okHttpClientProvider.get());
  }

  public static VidioPlayerModule_ProvideHttpDataSourceFactoryFactory create(
      VidioPlayerModule module, InstanceProvider<HttpClient> okHttpClientProvider) {
    return new VidioPlayerModule_ProvideHttpDataSourceFactoryFactory(module, okHttpClientProvider);
  }

  public static e_2 provideHttpDataSourceFactory(VidioPlayerModule instance,
      HttpClient okHttpClient) {
    e_2 httpDataSourceFactory = instance.provideHttpDataSourceFactory(okHttpClient);
    ProvisionChecks.requireProvided(httpDataSourceFactory);
    return httpDataSourceFactory;
  }
}
