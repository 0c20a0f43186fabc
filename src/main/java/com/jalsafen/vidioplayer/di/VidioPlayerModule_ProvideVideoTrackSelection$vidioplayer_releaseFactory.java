package com.jalsafen.vidioplayer.di;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.PlayerTrackSelector;
import com.jalsafen.vidioplayer.internal.VideoTrackSelection;
import com.jalsafen.vidioplayer.internal.VideoTrackSelectionImpl;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Supplies a VideoTrackSelection built from the PlayerTrackSelector and an implementation factory.
 */
public final class VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory implements e_2<VideoTrackSelection> {
  private final VidioPlayerModule module;

  private final e_2<PlayerTrackSelector> playerTrackSelectorProvider;

  private final e_2<VideoTrackSelectionImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<PlayerTrackSelector> playerTrackSelectorProvider,
      e_2<VideoTrackSelectionImpl.Factory> factoryProvider) {
    this.module = module;
    this.playerTrackSelectorProvider = playerTrackSelectorProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VideoTrackSelection get() {
    // Each call fetches both dependencies anew and returns whatever the module builds this time.
    return provideVideoTrackSelection$vidioplayer_release(module, playerTrackSelectorProvider.get(), factoryProvider.get());
  }

  /**
   * Each a_2 argument is passed through f_2.a so that the e_2-typed constructor accepts it.
   */
  public static VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<PlayerTrackSelector> playerTrackSelectorProvider,
      a_2<VideoTrackSelectionImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory(module, f_2.a(playerTrackSelectorProvider), f_2.a(factoryProvider));
  }

  public static VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<PlayerTrackSelector> playerTrackSelectorProvider,
      e_2<VideoTrackSelectionImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackSelection$vidioplayer_releaseFactory(module, playerTrackSelectorProvider, factoryProvider);
  }

  /**
   * Used by get() and callable statically. The selection goes through b_2.c before it is returned.
   */
  public static VideoTrackSelection provideVideoTrackSelection$vidioplayer_release(
      VidioPlayerModule module, PlayerTrackSelector playerTrackSelector,
      VideoTrackSelectionImpl.Factory factory) {
    VideoTrackSelection selection = module.provideVideoTrackSelection$vidioplayer_release(playerTrackSelector, factory);
    b_2.c(selection);
    return selection;
  }
}
