/*
 * Builds an AudioAdsBackgroundHandler from an AdViewProvider passed in at call time rather than
 * injected, so the factory holds no state. create() returns one shared instance, which is built on
 * first access of the holder class.
 */
package com.jalsafen.vidioplayer.internal.ads;

import androidx.media3.common.AdViewProvider;

public final class AudioAdsBackgroundHandler_Factory {
  public AudioAdsBackgroundHandler get(AdViewProvider imaAdsLoader) {
    return newInstance(imaAdsLoader);
  }

  public static AudioAdsBackgroundHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioAdsBackgroundHandler newInstance(AdViewProvider imaAdsLoader) {
    return new AudioAdsBackgroundHandler(imaAdsLoader);
  }

  private static final class InstanceHolder {
    static final AudioAdsBackgroundHandler_Factory INSTANCE = new AudioAdsBackgroundHandler_Factory();
  }
}
