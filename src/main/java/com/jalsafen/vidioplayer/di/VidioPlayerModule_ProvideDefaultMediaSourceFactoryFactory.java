/*
 * Assembles a DefaultMediaSourceFactory by resolving four providers and passing their values to
 * VidioPlayerModule.provideDefaultMediaSourceFactory. The constructor or create() stores the
 * module and the providers. get() resolves them and calls the static helper, which invokes the
 * module and null-checks what it returns. The static helper can also be called directly with
 * already-resolved values, which skips the providers.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import dagger.internal.Provider;

import androidx.media3.common.AdViewProvider;

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

/**
 * Builds a DefaultMediaSourceFactory from four dependencies: a data source factory, an ads loader,
 * an AdViewProvider and a DrmSessionManagerProvider.
 */
public final class VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory implements Provider<DefaultMediaSourceFactory> {
  private final VidioPlayerModule module;

  private final Provider<androidx.media3.datasource.DataSource.Factory> dataSourceFactoryProvider;

  /**
   * Supplies an AdsLoader.Provider, not an AdsLoader itself; the helper still names the resolved
   * value adsLoader.
   */
  private final Provider<androidx.media3.exoplayer.source.ads.AdsLoader.Provider> adsLoaderProvider;

  private final Provider<AdViewProvider> adViewProvider;

  private final Provider<DrmSessionManagerProvider> drmSessionManagerProvider;

  public VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory(VidioPlayerModule module,
      Provider<androidx.media3.datasource.DataSource.Factory> dataSourceFactoryProvider,
      Provider<androidx.media3.exoplayer.source.ads.AdsLoader.Provider> adsLoaderProvider,
      Provider<AdViewProvider> adViewProvider,
      Provider<DrmSessionManagerProvider> drmSessionManagerProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.adsLoaderProvider = adsLoaderProvider;
    this.adViewProvider = adViewProvider;
    this.drmSessionManagerProvider = drmSessionManagerProvider;
  }

  @Override
  public DefaultMediaSourceFactory get() {
    // Providers are resolved left to right in the module method's parameter order; if one throws,
    // the later ones are not resolved and no factory is built.
    return provideDefaultMediaSourceFactory(module, dataSourceFactoryProvider.get(), adsLoaderProvider.get(), adViewProvider.get(), drmSessionManagerProvider.get());
  }

  /**
   * create() does the same as the constructor and adds no checks on the module or the providers,
   * so a null provider fails only when get() calls it.
   */
  public static VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory create(
      VidioPlayerModule module,
      Provider<androidx.media3.datasource.DataSource.Factory> dataSourceFactoryProvider,
      Provider<androidx.media3.exoplayer.source.ads.AdsLoader.Provider> adsLoaderProvider,
      Provider<AdViewProvider> adViewProvider,
      Provider<DrmSessionManagerProvider> drmSessionManagerProvider) {
    return new VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory(module, dataSourceFactoryProvider, adsLoaderProvider, adViewProvider, drmSessionManagerProvider);
  }

  public static DefaultMediaSourceFactory provideDefaultMediaSourceFactory(
      VidioPlayerModule instance, androidx.media3.datasource.DataSource.Factory dataSourceFactory,
      androidx.media3.exoplayer.source.ads.AdsLoader.Provider adsLoader, AdViewProvider adViewProvider,
      DrmSessionManagerProvider drmSessionManager) {
    // Here adViewProvider is the resolved AdViewProvider, not the provider field of the same name.
    DefaultMediaSourceFactory mediaSourceFactory = instance.provideDefaultMediaSourceFactory(dataSourceFactory, adsLoader, adViewProvider, drmSessionManager);
    // Throws NullPointerException if the module returned null, so callers of get() never receive
    // null.
    Preconditions.checkNotNullFromProvides(mediaSourceFactory);
    return mediaSourceFactory;
  }
}
