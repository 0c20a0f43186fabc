/*
 * Provides the player's BandwidthMeter by giving a VidioBandwidthMeter.Factory to
 * VidioPlayerModule and returning what the module builds from it. get() resolves the factory
 * provider on every call. The static provide method holds both the module call and the non-null
 * check, so code that already has a factory can use it without going through a provider.
 */
package com.jalsafen.vidioplayer.di;


import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter;

import dagger.internal.Preconditions;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Exposes the module's result as l7's BandwidthMeter, not as VidioBandwidthMeter. Callers only see that type.
 */
public final class VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory implements Provider<BandwidthMeter> {
  private final VidioPlayerModule module;

  /**
   * Read again on each get(), so unless this provider is scoped, a different factory value may
   * reach the module each time.
   */
  private final Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider;

  public VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory(VidioPlayerModule module,
      Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider) {
    this.module = module;
    this.bandwidthMeterFactoryProvider = bandwidthMeterFactoryProvider;
  }

  /**
   * No caching here: two get() calls make two calls into the module.
   */
  @Override
  public BandwidthMeter get() {
    return provideBandwidthMeter$vidioplayer_release(module, bandwidthMeterFactoryProvider.get());
  }

  public static VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider) {
    return new VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory(module, bandwidthMeterFactoryProvider);
  }

  /**
   * Same as the Provider overload after adapting the source with Providers.a.
   */
  public static VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      javax.inject.Provider<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider) {
    return new VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(bandwidthMeterFactoryProvider));
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a null
   * BandwidthMeter is never returned.
   */
  public static BandwidthMeter provideBandwidthMeter$vidioplayer_release(VidioPlayerModule instance,
      VidioBandwidthMeter.Factory bandwidthMeterFactory) {
    // The module turns the factory into a BandwidthMeter, which goes through Preconditions.c before it is returned.
    BandwidthMeter bandwidthMeter = instance.provideBandwidthMeter$vidioplayer_release(bandwidthMeterFactory);
    Preconditions.checkNotNullFromProvides(bandwidthMeter);
    return bandwidthMeter;
  }
}
