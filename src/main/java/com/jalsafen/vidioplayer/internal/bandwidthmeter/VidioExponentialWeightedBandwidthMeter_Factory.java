/*
 * Creates a VidioExponentialWeightedBandwidthMeter from a Context obtained through an injected
 * provider. get() asks the provider for the Context each time and constructs a new meter with it,
 * so repeated get() calls give separate meters unless the caller keeps one.
 */
package com.jalsafen.vidioplayer.internal.bandwidthmeter;

import android.content.Context;

import dagger.internal.Provider;

public final class VidioExponentialWeightedBandwidthMeter_Factory implements Provider<VidioExponentialWeightedBandwidthMeter> {
  private final Provider<Context> contextProvider;

  private VidioExponentialWeightedBandwidthMeter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VidioExponentialWeightedBandwidthMeter get() {
    return newInstance(contextProvider.get());
  }

  public static VidioExponentialWeightedBandwidthMeter_Factory create(
      Provider<Context> contextProvider) {
    return new VidioExponentialWeightedBandwidthMeter_Factory(contextProvider);
  }

  public static VidioExponentialWeightedBandwidthMeter newInstance(Context context) {
    return new VidioExponentialWeightedBandwidthMeter(context);
  }
}
