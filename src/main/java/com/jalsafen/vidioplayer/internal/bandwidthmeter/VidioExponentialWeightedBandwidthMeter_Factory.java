package com.jalsafen.vidioplayer.internal.bandwidthmeter;

import android.content.Context;

import f60.e_2;

/**
 * Builds a meter from a Context supplier. The private constructor leaves create() as the only way
 * to obtain this factory.
 */
public final class VidioExponentialWeightedBandwidthMeter_Factory implements e_2<VidioExponentialWeightedBandwidthMeter> {
  private final e_2<Context> contextProvider;

  private VidioExponentialWeightedBandwidthMeter_Factory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VidioExponentialWeightedBandwidthMeter get() {
    // The supplier is read on every call, and separate calls yield separate meter objects.
    return newInstance(contextProvider.get());
  }

  public static VidioExponentialWeightedBandwidthMeter_Factory create(
      e_2<Context> contextProvider) {
    return new VidioExponentialWeightedBandwidthMeter_Factory(contextProvider);
  }

  public static VidioExponentialWeightedBandwidthMeter newInstance(Context context) {
    return new VidioExponentialWeightedBandwidthMeter(context);
  }
}
