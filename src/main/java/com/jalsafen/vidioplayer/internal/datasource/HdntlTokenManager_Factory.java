/*
 * Supplies HdntlTokenManager instances through a Dagger provider. Each get() pulls an OkHttpClient
 * from the stored provider and builds a new manager with it. The two create overloads differ only
 * in whether they take a Dagger or a javax.inject provider; the javax.inject one is adapted by
 * Providers.asDaggerProvider.
 */
package com.jalsafen.vidioplayer.internal.datasource;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Providers;

public final class HdntlTokenManager_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<OkHttpClient> okhttpClientProvider;

  public HdntlTokenManager_Factory(dagger.internal.Provider<OkHttpClient> okhttpClientProvider) {
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public HdntlTokenManager get() {
    // The client is fetched again on every call, so whether managers share one client depends on
    // how the client provider is scoped.
    return newInstance(okhttpClientProvider.get());
  }

  public static HdntlTokenManager_Factory create(dagger.internal.Provider<OkHttpClient> okhttpClientProvider) {
    return new HdntlTokenManager_Factory(okhttpClientProvider);
  }

  public static HdntlTokenManager_Factory create(
      Provider<OkHttpClient> okhttpClientProvider) {
    return new HdntlTokenManager_Factory(Providers.asDaggerProvider(okhttpClientProvider));
  }

  public static HdntlTokenManager newInstance(OkHttpClient okhttpClient) {
    return new HdntlTokenManager(okhttpClient);
  }
}
