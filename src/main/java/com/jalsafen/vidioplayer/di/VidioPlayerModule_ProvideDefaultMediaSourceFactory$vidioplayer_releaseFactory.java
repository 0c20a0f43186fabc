package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory;

import androidx.media3.datasource.DataSource;

import androidx.media3.common.AdViewProvider;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * AdsLoader and b_2 are taken by the ads and fs imports, so javax.inject.Provider and dagger.internal.Preconditions are written fully
 * qualified below. Shortening them would bind to the wrong class.
 */
public final class VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory implements Provider<DefaultMediaSourceFactory> {
  private final VidioPlayerModule module;

  private final Provider<AdsLoader.Provider> adsLoaderProvider;

  private final Provider<AdViewProvider> adViewProvider;

  private final Provider<DataSource.Factory> factoryProvider;

  private final Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProvider;

  public VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<AdsLoader.Provider> adsLoaderProvider,
      Provider<AdViewProvider> adViewProvider,
      Provider<DataSource.Factory> factoryProvider,
      Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProvider) {
    this.module = module;
    this.adsLoaderProvider = adsLoaderProvider;
    this.adViewProvider = adViewProvider;
    this.factoryProvider = factoryProvider;
    this.vidioDrmSessionManagerProvider = vidioDrmSessionManagerProvider;
  }

  @Override
  public DefaultMediaSourceFactory get() {
    // The four providers are resolved left to right: ads loader, ad view, factory, DRM session
    // manager provider. Only then is the module called.
    return provideDefaultMediaSourceFactory$vidioplayer_release(module, adsLoaderProvider.get(), adViewProvider.get(), factoryProvider.get(), vidioDrmSessionManagerProvider.get());
  }

  public static VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<AdsLoader.Provider> adsLoaderProvider,
      Provider<AdViewProvider> adViewProvider,
      Provider<DataSource.Factory> factoryProvider,
      Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProvider) {
    return new VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory(module, adsLoaderProvider, adViewProvider, factoryProvider, vidioDrmSessionManagerProvider);
  }

  /**
   * Takes javax.inject.Provider sources and adapts each with Providers.a. The nested media3 AdsLoader is a different type.
   */
  public static VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<AdsLoader.Provider> adsLoaderProvider,
      javax.inject.Provider<AdViewProvider> adViewProvider, javax.inject.Provider<DataSource.Factory> factoryProvider,
      javax.inject.Provider<VidioDrmSessionManagerProviderFactory> vidioDrmSessionManagerProvider) {
    return new VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(adsLoaderProvider), Providers.asDaggerProvider(adViewProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(vidioDrmSessionManagerProvider));
  }

  /**
   * The parameter named adViewProvider holds a resolved AdViewProvider value, not a provider.
   */
  public static DefaultMediaSourceFactory provideDefaultMediaSourceFactory$vidioplayer_release(
      VidioPlayerModule instance, AdsLoader.Provider adsLoader, AdViewProvider adViewProvider,
      DataSource.Factory factory, VidioDrmSessionManagerProviderFactory vidioDrmSessionManagerProvider) {
    // The module assembles the media source factory from the four values, and the result goes
    // through dagger.internal.Preconditions.c before it is returned.
    DefaultMediaSourceFactory mediaSourceFactory = instance.provideDefaultMediaSourceFactory$vidioplayer_release(adsLoader, adViewProvider, factory, vidioDrmSessionManagerProvider);
    dagger.internal.Preconditions.checkNotNullFromProvides(mediaSourceFactory);
    return mediaSourceFactory;
  }
}
