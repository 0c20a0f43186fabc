/*
 * Builds the js.a_2 video track selector that the TrackController factory consumes. get() resolves
 * an n_2, a VidioPlayerEventManager and a b_2.b_3 factory from e_2 providers. The static provide
 * method then asks VidioPlayerModule for the selector, passes it to l6.b_2.c and returns the same
 * reference.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.n_2;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;

import js.b_2;

import p50.e_2;
import p50.f_2;

/**
 * The type parameter is written js.a_2 in full because the simple name a_2 is imported from b80
 * for the create overload's provider type.
 */
public final class VidioPlayerModule_ProvideVideoTrackSelector$vidioplayer_releaseFactory implements e_2<js.a_2> {
  private final VidioPlayerModule module;

  private final e_2<n_2> defaultTrackSelectorProvider;

  private final e_2<VidioPlayerEventManager> eventManagerProvider;

  /**
   * b_2.b_3 resolves through the imported js.b_2, not through l6.
   */
  private final e_2<b_2.b_3> videoTrackSelectorFactoryProvider;

  public VidioPlayerModule_ProvideVideoTrackSelector$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<n_2> defaultTrackSelectorProvider,
      e_2<VidioPlayerEventManager> eventManagerProvider,
      e_2<b_2.b_3> videoTrackSelectorFactoryProvider) {
    this.module = module;
    this.defaultTrackSelectorProvider = defaultTrackSelectorProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.videoTrackSelectorFactoryProvider = videoTrackSelectorFactoryProvider;
  }

  @Override
  public js.a_2 get() {
    return provideVideoTrackSelector$vidioplayer_release(module, defaultTrackSelectorProvider.get(), eventManagerProvider.get(), videoTrackSelectorFactoryProvider.get());
  }

  public static VidioPlayerModule_ProvideVideoTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<n_2> defaultTrackSelectorProvider,
      a_2<VidioPlayerEventManager> eventManagerProvider,
      a_2<b_2.b_3> videoTrackSelectorFactoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackSelector$vidioplayer_releaseFactory(module, f_2.a(defaultTrackSelectorProvider), f_2.a(eventManagerProvider), f_2.a(videoTrackSelectorFactoryProvider));
  }

  public static VidioPlayerModule_ProvideVideoTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<n_2> defaultTrackSelectorProvider,
      e_2<VidioPlayerEventManager> eventManagerProvider,
      e_2<b_2.b_3> videoTrackSelectorFactoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackSelector$vidioplayer_releaseFactory(module, defaultTrackSelectorProvider, eventManagerProvider, videoTrackSelectorFactoryProvider);
  }

  public static js.a_2 provideVideoTrackSelector$vidioplayer_release(VidioPlayerModule module,
      n_2 defaultTrackSelector, VidioPlayerEventManager eventManager,
      b_2.b_3 videoTrackSelectorFactory) {
    js.a_2 videoTrackSelector = module.provideVideoTrackSelector$vidioplayer_release(defaultTrackSelector, eventManager, videoTrackSelectorFactory);
    // Written fully qualified because the simple name b_2 in this file refers to the imported
    // js.b_2.
    l6.b_2.c(videoTrackSelector);
    return videoTrackSelector;
  }
}
