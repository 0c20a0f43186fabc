package com.jalsafen.vidioplayer.di;

import playback.ShortPlaybackTracker;

import checks.ProvisionChecks;

import android.content.Context;

import inject.InstanceProvider;

/**
 * Supplies a ShortPlaybackTracker by calling VidioPlayerModule.provideBandwidthMeter with a
 * Context taken from contextProvider.
 */
public final class VidioPlayerModule_ProvideBandwidthMeterFactory implements InstanceProvider<ShortPlaybackTracker> {
  private final VidioPlayerModule module;

  private final InstanceProvider<Context> contextProvider;

  public VidioPlayerModule_ProvideBandwidthMeterFactory(VidioPlayerModule module,
      InstanceProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortPlaybackTracker get() {
    return provideBandwidthMeter(module, contextProvider.get());
  }

  public static VidioPlayerModule_ProvideBandwidthMeterFactory create(VidioPlayerModule module,
      InstanceProvider<Context> contextProvider) {
    return new VidioPlayerModule_ProvideBandwidthMeterFactory(module, contextProvider);
  }

  public static ShortPlaybackTracker provideBandwidthMeter(VidioPlayerModule instance,
      Context context) {
    ShortPlaybackTracker bandwidthMeter = instance.provideBandwidthMeter(context);
    // Every result goes through ProvisionChecks.requireProvided before it is returned.
    ProvisionChecks.requireProvided(bandwidthMeter);
    return bandwidthMeter;
  }
}
