/*
 * Builds AdsConfigHandler objects for a dependency-injection graph from two providers, a g_2
 * player and a VidioPlayerConfig. get() resolves both at call time, and newInstance() constructs a
 * new handler from them each time.
 */
package com.jalsafen.vidioplayer.internal.ads;

import androidx.media3.exoplayer.g_2;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;

import inject.Provider;

public final class AdsConfigHandler_Factory implements Provider<AdsConfigHandler> {
  private final Provider<g_2> playerProvider;

  private final Provider<VidioPlayerConfig> playerConfigProvider;

  public AdsConfigHandler_Factory(Provider<g_2> playerProvider,
      Provider<VidioPlayerConfig> playerConfigProvider) {
    this.playerProvider = playerProvider;
    this.playerConfigProvider = playerConfigProvider;
  }

  @Override
  public AdsConfigHandler get() {
    // The player is resolved before the config, matching the constructor's argument order.
    return newInstance(playerProvider.get(), playerConfigProvider.get());
  }

  public static AdsConfigHandler_Factory create(Provider<g_2> playerProvider,
      Provider<VidioPlayerConfig> playerConfigProvider) {
    return new AdsConfigHandler_Factory(playerProvider, playerConfigProvider);
  }

  /**
   * This static entry point lets callers that already hold both values skip the providers.
   */
  public static AdsConfigHandler newInstance(g_2 player, VidioPlayerConfig playerConfig) {
    return new AdsConfigHandler(player, playerConfig);
  }
}
