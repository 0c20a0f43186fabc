package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.source.ads.a_2;
import androidx.media3.exoplayer.source.i_2;

import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProvider;

import fs.b_2;

import i6.c_2;

import p50.e_2;
import p50.f_2;

/**
 * a_2 and b_2 are taken by the ads and fs imports, so b80.a_2 and l6.b_2 are written fully
 * qualified below. Shortening them would bind to the wrong class.
 */
public final class VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory implements e_2<i_2> {
  private final VidioPlayerModule module;

  private final e_2<a_2.b_2> adsLoaderProvider;

  private final e_2<c_2> adViewProvider;

  private final e_2<b_2.b_3> factoryProvider;

  private final e_2<VidioDrmSessionManagerProvider> vidioDrmSessionManagerProvider;

  public VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<a_2.b_2> adsLoaderProvider,
      e_2<c_2> adViewProvider,
      e_2<b_2.b_3> factoryProvider,
      e_2<VidioDrmSessionManagerProvider> vidioDrmSessionManagerProvider) {
    this.module = module;
    this.adsLoaderProvider = adsLoaderProvider;
    this.adViewProvider = adViewProvider;
    this.factoryProvider = factoryProvider;
    this.vidioDrmSessionManagerProvider = vidioDrmSessionManagerProvider;
  }

  @Override
  public i_2 get() {
    // The four providers are resolved left to right: ads loader, ad view, factory, DRM session
    // manager provider. Only then is the module called.
    return provideDefaultMediaSourceFactory$vidioplayer_release(module, adsLoaderProvider.get(), adViewProvider.get(), factoryProvider.get(), vidioDrmSessionManagerProvider.get());
  }

  public static VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<a_2.b_2> adsLoaderProvider,
      e_2<c_2> adViewProvider,
      e_2<b_2.b_3> factoryProvider,
      e_2<VidioDrmSessionManagerProvider> vidioDrmSessionManagerProvider) {
    return new VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory(module, adsLoaderProvider, adViewProvider, factoryProvider, vidioDrmSessionManagerProvider);
  }

  /**
   * Takes b80.a_2 sources and adapts each with f_2.a. The nested media3 a_2 is a different type.
   */
  public static VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory create(
      VidioPlayerModule module, b80.a_2<a_2.b_2> adsLoaderProvider,
      b80.a_2<c_2> adViewProvider, b80.a_2<b_2.b_3> factoryProvider,
      b80.a_2<VidioDrmSessionManagerProvider> vidioDrmSessionManagerProvider) {
    return new VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory(module, f_2.a(adsLoaderProvider), f_2.a(adViewProvider), f_2.a(factoryProvider), f_2.a(vidioDrmSessionManagerProvider));
  }

  /**
   * The parameter named adViewProvider holds a resolved c_2 value, not a provider.
   */
  public static i_2 provideDefaultMediaSourceFactory$vidioplayer_release(
      VidioPlayerModule instance, a_2.b_2 adsLoader, c_2 adViewProvider,
      b_2.b_3 factory, VidioDrmSessionManagerProvider vidioDrmSessionManagerProvider) {
    // The module assembles the media source factory from the four values, and the result goes
    // through l6.b_2.c before it is returned.
    i_2 mediaSourceFactory = instance.provideDefaultMediaSourceFactory$vidioplayer_release(adsLoader, adViewProvider, factory, vidioDrmSessionManagerProvider);
    l6.b_2.c(mediaSourceFactory);
    return mediaSourceFactory;
  }
}
