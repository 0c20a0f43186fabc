package com.jalsafen.vidioplayer.internal.ads;

import f60.c_2;
import f60.e_2;

import t80.a_2;

/**
 * Adapts the delegate to AudioAdsBackgroundHandler.Factory and passes the caller's loader through
 * unchanged.
 */
public final class AudioAdsBackgroundHandler_Factory_Impl implements AudioAdsBackgroundHandler.Factory {
  private final AudioAdsBackgroundHandler_Factory delegateFactory;

  AudioAdsBackgroundHandler_Factory_Impl(AudioAdsBackgroundHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioAdsBackgroundHandler create(q6.c_2 imaAdsLoader) {
    return delegateFactory.get(imaAdsLoader);
  }

  /**
   * Builds the same adapter as create() below. Only the declared return type differs.
   */
  public static e_2<AudioAdsBackgroundHandler.Factory> createFactoryProvider(
      AudioAdsBackgroundHandler_Factory delegateFactory) {
    return c_2.a(new AudioAdsBackgroundHandler_Factory_Impl(delegateFactory));
  }

  public static a_2<AudioAdsBackgroundHandler.Factory> create(
      AudioAdsBackgroundHandler_Factory delegateFactory) {
    return c_2.a(new AudioAdsBackgroundHandler_Factory_Impl(delegateFactory));
  }
}
