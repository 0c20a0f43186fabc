package com.jalsafen.vidioplayer.di;

import checks.ProvisionChecks;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import inject.InstanceProvider;

import adview.AdViewSupplier;

import drm.DrmSessionManagerSupplier;

/**
 * Builds a DefaultMediaSourceFactory from four dependencies: a data source factory, an ads loader,
 * an AdViewSupplier and a DrmSessionManagerSupplier.
 */
public final class VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory implements InstanceProvider<DefaultMediaSourceFactory> {
  private final VidioPlayerModule module;

  private final InstanceProvider<androidx.media3.datasource.a_2.a_3> dataSourceFactoryProvider;

  private final InstanceProvider<androidx.media3.exoplayer.source.ads.a_2.b_2> adsLoaderProvider;

  private final InstanceProvider<AdViewSupplier> adViewProvider;

  private final InstanceProvider<DrmSessionManagerSupplier> drmSessionManagerProvider;

  public VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory(VidioPlayerModule module,
      InstanceProvider<androidx.media3.datasource.a_2.a_3> dataSourceFactoryProvider,
      InstanceProvider<androidx.media3.exoplayer.source.ads.a_2.b_2> adsLoaderProvider,
      InstanceProvider<AdViewSupplier> adViewProvider,
      InstanceProvider<DrmSessionManagerSupplier> drmSessionManagerProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.adsLoaderProvider = adsLoaderProvider;
    this.adViewProvider = adViewProvider;
    this.drmSessionManagerProvider = drmSessionManagerProvider;
  }

  @Override
  public DefaultMediaSourceFactory get() {
    // Providers are resolved left to right, once per call. If one throws, the providers after it
    // are not asked. The argument order must match the parameters of
    // provideDefaultMediaSourceFactory.
    return provideDefaultMediaSourceFactory(module, dataSourceFactoryProvider.get(), adsLoaderProvider.get(), adViewProvider.get(), drmSessionManagerProvider.get());
  }

  public static VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory create(
      VidioPlayerModule module,
      InstanceProvider<androidx.media3.datasource.a_2.a_3> dataSourceFactoryProvider,
      InstanceProvider<androidx.media3.exoplayer.source.ads.a_2.b_2> adsLoaderProvider,
      InstanceProvider<AdViewSupplier> adViewProvider,
      InstanceProvider<DrmSessionManagerSupplier> drmSessionManagerProvider) {
    return new VidioPlayerModule_ProvideDefaultMediaSourceFactoryFactory(module, dataSourceFactoryProvider, adsLoaderProvider, adViewProvider, drmSessionManagerProvider);
  }

  public static DefaultMediaSourceFactory provideDefaultMediaSourceFactory(
      VidioPlayerModule instance, androidx.media3.datasource.a_2.a_3 dataSourceFactory,
      androidx.media3.exoplayer.source.ads.a_2.b_2 adsLoader, AdViewSupplier adViewProvider,
      DrmSessionManagerSupplier drmSessionManager) {
    // Here adViewProvider is the resolved AdViewSupplier, not the provider field of the same name.
    DefaultMediaSourceFactory mediaSourceFactory = instance.provideDefaultMediaSourceFactory(dataSourceFactory, adsLoader, adViewProvider, drmSessionManager);
    // The result is checked by ProvisionChecks.requireProvided on every call before it is
    // returned.
    ProvisionChecks.requireProvided(mediaSourceFactory);
    return mediaSourceFactory;
  }
}
