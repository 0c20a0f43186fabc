/*
 * Builds a MediaCodecExcludePolicy from a VidioPlayerConfig taken from an injected provider: get()
 * asks the provider for the config on each call and hands it to newInstance, so every get() yields
 * a new policy object rather than a shared one.
 */
package com.jalsafen.vidioplayer.api.codec;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;


public final class MediaCodecExcludePolicy_Factory implements dagger.internal.Provider<MediaCodecExcludePolicy> {
  private final dagger.internal.Provider<VidioPlayerConfig> configProvider;

  private MediaCodecExcludePolicy_Factory(dagger.internal.Provider<VidioPlayerConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MediaCodecExcludePolicy get() {
    return newInstance(configProvider.get());
  }

  public static MediaCodecExcludePolicy_Factory create(dagger.internal.Provider<VidioPlayerConfig> configProvider) {
    return new MediaCodecExcludePolicy_Factory(configProvider);
  }

  public static MediaCodecExcludePolicy newInstance(VidioPlayerConfig config) {
    return new MediaCodecExcludePolicy(config);
  }
}
