/*
 * Wires a Context into VidioPlayerModule to obtain a BandwidthMeter: get() resolves the Context
 * from its provider and hands both to the static provideBandwidthMeter, which calls the module and
 * rejects a null result.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Supplies a BandwidthMeter by calling VidioPlayerModule.provideBandwidthMeter with a
 * Context taken from contextProvider.
 */
public final class VidioPlayerModule_ProvideBandwidthMeterFactory implements Provider<BandwidthMeter> {
  private final VidioPlayerModule module;

  private final Provider<Context> contextProvider;

  public VidioPlayerModule_ProvideBandwidthMeterFactory(VidioPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BandwidthMeter get() {
    // The Context is fetched on every call and nothing is cached here, so each get() runs the
    // module method again.
    return provideBandwidthMeter(module, contextProvider.get());
  }

  public static VidioPlayerModule_ProvideBandwidthMeterFactory create(VidioPlayerModule module,
      Provider<Context> contextProvider) {
    return new VidioPlayerModule_ProvideBandwidthMeterFactory(module, contextProvider);
  }

  public static BandwidthMeter provideBandwidthMeter(VidioPlayerModule instance,
      Context context) {
    BandwidthMeter bandwidthMeter = instance.provideBandwidthMeter(context);
    // A null from the module throws NullPointerException here, so it never reaches the caller.
    Preconditions.checkNotNullFromProvides(bandwidthMeter);
    return bandwidthMeter;
  }
}
