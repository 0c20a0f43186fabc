/*
 * Builds MediaSessionManagerImpl objects from a Player given at call time plus a Context taken
 * from an injected provider. Because the Player is a call argument rather than a dependency, one
 * factory can serve any number of players. MediaSessionManagerImpl_Factory_Impl wraps this class
 * to expose it through the MediaSessionManagerImpl.Factory interface.
 */
package com.jalsafen.vidioplayer;

import android.content.Context;

import javax.inject.Provider;

import androidx.media3.common.Player;

import dagger.internal.Providers;

public final class MediaSessionManagerImpl_Factory {
  private final dagger.internal.Provider<Context> contextProvider;

  public MediaSessionManagerImpl_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is read from the provider at call time, not at construction, and the new manager
   * receives the player first and the context second.
   */
  public MediaSessionManagerImpl get(Player player) {
    return newInstance(player, contextProvider.get());
  }

  public static MediaSessionManagerImpl_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new MediaSessionManagerImpl_Factory(contextProvider);
  }

  public static MediaSessionManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new MediaSessionManagerImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MediaSessionManagerImpl newInstance(Player player, Context context) {
    return new MediaSessionManagerImpl(player, context);
  }
}
