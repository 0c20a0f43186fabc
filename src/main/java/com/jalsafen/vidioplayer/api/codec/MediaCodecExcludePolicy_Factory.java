package com.jalsafen.vidioplayer.api.codec;

import ds.j_2;

import f60.e_2;

/**
 * Builds a MediaCodecExcludePolicy from a config supplier. The constructor is private, so
 * instances come only from create().
 */
public final class MediaCodecExcludePolicy_Factory implements e_2<MediaCodecExcludePolicy> {
  private final e_2<j_2> configProvider;

  private MediaCodecExcludePolicy_Factory(e_2<j_2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MediaCodecExcludePolicy get() {
    // Each call reads the supplier again and constructs a new policy. Nothing is kept between
    // calls.
    return newInstance(configProvider.get());
  }

  public static MediaCodecExcludePolicy_Factory create(e_2<j_2> configProvider) {
    return new MediaCodecExcludePolicy_Factory(configProvider);
  }

  public static MediaCodecExcludePolicy newInstance(j_2 config) {
    return new MediaCodecExcludePolicy(config);
  }
}
