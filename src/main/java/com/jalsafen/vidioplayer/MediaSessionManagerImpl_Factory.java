package com.jalsafen.vidioplayer;

import android.content.Context;

import b80.a_2;

import i6.z_2;

import p50.e_2;
import p50.f_2;

/**
 * Not a provider itself: the caller passes the player on each call, and only the Context comes
 * from the injected provider.
 */
public final class MediaSessionManagerImpl_Factory {
  private final e_2<Context> contextProvider;

  public MediaSessionManagerImpl_Factory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context provider again on every call and builds a new MediaSessionManagerImpl, so
   * nothing is cached here.
   */
  public MediaSessionManagerImpl get(z_2 player) {
    return newInstance(player, contextProvider.get());
  }

  public static MediaSessionManagerImpl_Factory create(e_2<Context> contextProvider) {
    return new MediaSessionManagerImpl_Factory(contextProvider);
  }

  public static MediaSessionManagerImpl_Factory create(a_2<Context> contextProvider) {
    return new MediaSessionManagerImpl_Factory(f_2.a(contextProvider));
  }

  public static MediaSessionManagerImpl newInstance(z_2 player, Context context) {
    return new MediaSessionManagerImpl(player, context);
  }
}
