package com.jalsafen.vidioplayer.di;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter;

import l6.b_2;

import l7.d_2;

import p50.e_2;
import p50.f_2;

/**
 * Exposes the module's result as l7's d_2, not as VidioBandwidthMeter. Callers only see that type.
 */
public final class VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory implements e_2<d_2> {
  private final VidioPlayerModule module;

  private final e_2<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider;

  public VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory(VidioPlayerModule module,
      e_2<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider) {
    this.module = module;
    this.bandwidthMeterFactoryProvider = bandwidthMeterFactoryProvider;
  }

  @Override
  public d_2 get() {
    // Gets the bandwidth-meter factory anew on each call, so this class never reuses a meter.
    return provideBandwidthMeter$vidioplayer_release(module, bandwidthMeterFactoryProvider.get());
  }

  public static VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      e_2<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider) {
    return new VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory(module, bandwidthMeterFactoryProvider);
  }

  /**
   * Same as the e_2 overload after adapting the source with f_2.a.
   */
  public static VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      a_2<VidioBandwidthMeter.Factory> bandwidthMeterFactoryProvider) {
    return new VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory(module, f_2.a(bandwidthMeterFactoryProvider));
  }

  public static d_2 provideBandwidthMeter$vidioplayer_release(VidioPlayerModule instance,
      VidioBandwidthMeter.Factory bandwidthMeterFactory) {
    // The module turns the factory into a d_2, which goes through b_2.c before it is returned.
    d_2 bandwidthMeter = instance.provideBandwidthMeter$vidioplayer_release(bandwidthMeterFactory);
    b_2.c(bandwidthMeter);
    return bandwidthMeter;
  }
}
