package com.jalsafen.vidioplayer;

import b80.a_2;

import i6.z_2;

import p50.c_2;
import p50.e_2;

/**
 * Implements MediaSessionManagerImpl.Factory by delegating, so callers supply only the player.
 */
public final class MediaSessionManagerImpl_Factory_Impl implements MediaSessionManagerImpl.Factory {
  private final MediaSessionManagerImpl_Factory delegateFactory;

  MediaSessionManagerImpl_Factory_Impl(MediaSessionManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MediaSessionManagerImpl create(z_2 player) {
    return delegateFactory.get(player);
  }

  /**
   * Both static creators wrap a new instance through c_2.a. They differ only in the declared
   * return type.
   */
  public static a_2<MediaSessionManagerImpl.Factory> create(
      MediaSessionManagerImpl_Factory delegateFactory) {
    return c_2.a(new MediaSessionManagerImpl_Factory_Impl(delegateFactory));
  }

  public static e_2<MediaSessionManagerImpl.Factory> createFactoryProvider(
      MediaSessionManagerImpl_Factory delegateFactory) {
    return c_2.a(new MediaSessionManagerImpl_Factory_Impl(delegateFactory));
  }
}
