/*
 * Adapts AudioAdsBackgroundHandler_Factory to the AudioAdsBackgroundHandler.Factory interface so
 * callers supply the AdViewProvider at runtime. create(imaAdsLoader) forwards that argument to the
 * delegate's get, which constructs a new handler on every call.
 */
package com.jalsafen.vidioplayer.internal.ads;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;


public final class AudioAdsBackgroundHandler_Factory_Impl implements AudioAdsBackgroundHandler.Factory {
  private final AudioAdsBackgroundHandler_Factory delegateFactory;

  AudioAdsBackgroundHandler_Factory_Impl(AudioAdsBackgroundHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioAdsBackgroundHandler create(androidx.media3.common.AdViewProvider imaAdsLoader) {
    return delegateFactory.get(imaAdsLoader);
  }

  public static Provider<AudioAdsBackgroundHandler.Factory> createFactoryProvider(
      AudioAdsBackgroundHandler_Factory delegateFactory) {
    return InstanceFactory.create(new AudioAdsBackgroundHandler_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as createFactoryProvider but is typed as javax.inject.Provider. Each call wraps
   * a separate adapter around the given delegate.
   */
  public static javax.inject.Provider<AudioAdsBackgroundHandler.Factory> create(
      AudioAdsBackgroundHandler_Factory delegateFactory) {
    return InstanceFactory.create(new AudioAdsBackgroundHandler_Factory_Impl(delegateFactory));
  }
}
