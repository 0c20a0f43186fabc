/*
 * Implements MediaSessionManagerImpl.Factory by forwarding each create(player) call to a
 * MediaSessionManagerImpl_Factory, which adds the Context. Both static creators wrap a single such
 * implementation in an InstanceFactory, so every get() on the returned provider yields that same
 * factory object.
 */
package com.jalsafen.vidioplayer;

import javax.inject.Provider;

import androidx.media3.common.Player;

import dagger.internal.InstanceFactory;

public final class MediaSessionManagerImpl_Factory_Impl implements MediaSessionManagerImpl.Factory {
  private final MediaSessionManagerImpl_Factory delegateFactory;

  MediaSessionManagerImpl_Factory_Impl(MediaSessionManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MediaSessionManagerImpl create(Player player) {
    return delegateFactory.get(player);
  }

  public static Provider<MediaSessionManagerImpl.Factory> create(
      MediaSessionManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MediaSessionManagerImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same instance as create and differs only in returning the dagger.internal provider
   * type.
   */
  public static dagger.internal.Provider<MediaSessionManagerImpl.Factory> createFactoryProvider(
      MediaSessionManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MediaSessionManagerImpl_Factory_Impl(delegateFactory));
  }
}
