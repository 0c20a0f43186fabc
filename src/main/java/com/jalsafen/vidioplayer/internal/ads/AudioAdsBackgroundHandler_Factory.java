package com.jalsafen.vidioplayer.internal.ads;

import q6.c_2;

public final class AudioAdsBackgroundHandler_Factory {
  /**
   * The loader comes from the caller on each call rather than from a held supplier. That lets one
   * shared factory serve every loader.
   */
  public AudioAdsBackgroundHandler get(c_2 imaAdsLoader) {
    return newInstance(imaAdsLoader);
  }

  public static AudioAdsBackgroundHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioAdsBackgroundHandler newInstance(c_2 imaAdsLoader) {
    return new AudioAdsBackgroundHandler(imaAdsLoader);
  }

  /**
   * Class loading gives lazy, thread-safe creation, so create() always returns this one instance.
   */
  private static final class InstanceHolder {
    static final AudioAdsBackgroundHandler_Factory INSTANCE = new AudioAdsBackgroundHandler_Factory();
  }
}
