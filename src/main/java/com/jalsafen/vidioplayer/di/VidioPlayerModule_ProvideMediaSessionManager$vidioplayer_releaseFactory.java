/*
 * Builds a MediaSessionManager from a Player and a MediaSessionManagerImpl.Factory by calling
 * VidioPlayerModule.provideMediaSessionManager$vidioplayer_release. Both dependencies are fetched
 * from their providers only inside get(). They then go to the static helper, which calls the
 * module and refuses a null result. Both create overloads lead to the one constructor.
 */
package com.jalsafen.vidioplayer.di;


import com.jalsafen.vidioplayer.MediaSessionManagerImpl;
import com.jalsafen.vidioplayer.api.MediaSessionManager;

import androidx.media3.common.Player;

import dagger.internal.Preconditions;

import dagger.internal.Providers;
import dagger.internal.Provider;

public final class VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory implements Provider<MediaSessionManager> {
  private final VidioPlayerModule module;

  /**
   * Typed as the general Player interface, so any Player binding satisfies it, not only an
   * ExoPlayer one.
   */
  private final Provider<Player> playerProvider;

  private final Provider<MediaSessionManagerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<Player> playerProvider,
      Provider<MediaSessionManagerImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MediaSessionManager get() {
    // The player is resolved before the factory. This class stores no result, so each get() runs
    // the module method again.
    return provideMediaSessionManager$vidioplayer_release(module, playerProvider.get(), factoryProvider.get());
  }

  public static VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<Player> playerProvider,
      javax.inject.Provider<MediaSessionManagerImpl.Factory> factoryProvider) {
    // Wraps both Providers with Providers.asFactory, so both overloads end in the same
    // constructor.
    return new VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerProvider), Providers.asDaggerProvider(factoryProvider));
  }

  public static VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<Player> playerProvider,
      Provider<MediaSessionManagerImpl.Factory> factoryProvider) {
    // The dagger.internal providers are stored exactly as passed.
    return new VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory(module, playerProvider, factoryProvider);
  }

  public static MediaSessionManager provideMediaSessionManager$vidioplayer_release(
      VidioPlayerModule instance, Player player, MediaSessionManagerImpl.Factory factory) {
    MediaSessionManager manager = instance.provideMediaSessionManager$vidioplayer_release(player, factory);
    // A null manager from the module ends here with a NullPointerException instead of reaching
    // callers.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
